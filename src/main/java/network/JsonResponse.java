/*
 * Builds responses carrying a code, id and data string; create numbers each one from a shared
 * counter and sets code 200.
 */
package network;

import ids.IdGenerator;

public class JsonResponse {
    public JsonResponse(){

    }
    // Serializes with an empty data field, then splices the raw JSON in its place.
    public static String replaceData(JsonResponse response, String data){
        // The passed response is changed: its data stays empty after this call.
        response.setData("");
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject(true);
        json.put("code", response.code);
        json.put("data", response.data);
        json.put("id", response.id);
        String s = json.toJSONString();
        // JSONObject(true) keeps insertion order, so the split yields the text before and after
        // the empty data. Example: code 200, id "7" and data {"a":1} give
        // {"code":200,"data":{"a":1},"id":"7"}.
        String[] split = s.split("\"data\":\"\"");
        return new StringBuilder().append(split[0]).append("\"data\":").append(data).append(split[1]).toString();
    }

    public static JsonResponse create(){
        JsonResponse response = new JsonResponse();
        response.setId(String.valueOf(IdGenerator.counter.incrementAndGet()));
        response.setCode(200);
        return response;
    }

    public void setCode(int code){
        this.code = code;
    }

    public void setData(String data){
        this.data = data;
    }

    public void setId(String id){
        this.id = id;
    }

    private String id;
    private int code;
    private String data;
}
