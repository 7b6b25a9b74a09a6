/**
 * The example program: runs the parts of the program whose callers lie outside this code. See the
 * README.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        MockExample.run();
        RestExample.run();
        MessageDrivenExample.run();
        DesignKitExample.run();
    }
}
