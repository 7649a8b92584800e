package cyrezo.apk.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The backend's answer envelope: {"success":true|false,"message":"...","content":{...}}.
 * content keeps the JSON text of the "content" value for the caller to parse.
 */
public class HttpBean {

    public static final int FLAGSUCCESS = 1;

    public boolean success;
    public String message;
    public String content;

    /**
     * Parses body, an answer of the server; callers pass FLAGSUCCESS as flag.
     */
    public HttpBean(int flag, String body) {
        try {
            JSONObject obj = JSON.parseObject(body);
            success = obj.getBooleanValue("success");
            message = obj.getString("message");
            content = obj.getString("content");
        } catch (Exception e) {
            success = false;
            message = "数据解析错误";
        }
    }
}
