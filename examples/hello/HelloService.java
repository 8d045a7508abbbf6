package hello;

import javax.jws.WebService;

/** A sample JAX-WS endpoint for the example host (README). */
@WebService
public class HelloService {
    public String sayHello(String name) {
        // String.concat throws NullPointerException on a null name, where + would give "Hello,
        // null".
        return "Hello, ".concat(name);
    }
}
