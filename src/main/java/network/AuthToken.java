/*
 * Exposes a token through getToken; the class itself never assigns it.
 */
package network;

public class AuthToken {
    public String getToken(){
        return token;
    }

    private String token;
}
