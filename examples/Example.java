/**
 * The example program: runs the parts of the program whose callers lie outside this code.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        RestExample.run();
    }
}
