/*
 * Request body carrying a token, a header value and a version fixed at "1.0.0".
 */
package network;

import ids.IdGenerator;

public class Request {
    public void setToken(String token){
        this.token = token;
    }
    public void setHeader(Header header){
        this.header = header;
    }
    /**
     * Each new Request takes its id from IdGenerator.next() when it is constructed.
     */
    private String requestId = String.valueOf(IdGenerator.next());
    private String token;
    private Header header;
    private String version = "1.0.0";

    public static class Header{
        public Header(String value){
            this.value = value;
        }

        private String value;
    }
}
