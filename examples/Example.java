/**
 * Runs the examples of the parts whose callers lie outside this code. See the README.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        MockExample.run();
    }
}
