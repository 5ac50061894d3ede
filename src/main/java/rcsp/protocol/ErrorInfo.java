/*
 * Parses a JSON error record into cmd, code and subcode plus optional descriptions, and prints it
 * back as JSON-style text with the same keys. cmd, code and subCode are fixed at construction,
 * while the two descriptions can be set later.
 */
package rcsp.protocol;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
    private final int cmd;
    private final int code;
    /**
     * Mutable unlike the numeric fields; fromJson sets it only when its key is present.
     */
    private String desc;
    private final int subCode;
    private String subDesc;

    public ErrorInfo(int cmd, int code, int subCode) {
        this.cmd = cmd;
        this.code = code;
        this.subCode = subCode;
    }

    public static ErrorInfo fromJson(String json) {
        // Null or empty input gives null without any parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // All three numeric keys are required; missing any of them also gives null, while
            // extra keys are ignored.
            if (!jsonObject.has("cmd") || !jsonObject.has("code") || !jsonObject.has("sub_code")) {
                return null;
            }
            ErrorInfo errorInfo = new ErrorInfo(jsonObject.getInt("cmd"), jsonObject.getInt("code"), jsonObject.getInt("sub_code"));
            if (jsonObject.has("desc")) {
                errorInfo.setDesc(jsonObject.getString("desc"));
            }
            if (jsonObject.has("sub_desc")) {
                errorInfo.setSubDesc(jsonObject.getString("sub_desc"));
            }
            return errorInfo;
        } catch (JSONException e) {
            // Malformed JSON, or a value that getInt cannot read as an int, ends here, so callers
            // get a RuntimeException rather than null.
            throw new RuntimeException(e);
        }
    }

    public int getCmd() {
        return this.cmd;
    }

    public int getSubCode() {
        return this.subCode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSubDesc(String subDesc) {
        this.subDesc = subDesc;
    }

    @Override
    public String toString() {
        // Writes keys in the order cmd, code, desc, sub_code, sub_desc, leaving out any
        // description that is null or empty. For example, cmd 1, code 2 and subCode 3 with no
        // descriptions give {"cmd":1, "code":2, "sub_code":3}.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"");
        builder.append("cmd");
        builder.append("\"");
        builder.append(":");
        builder.append(this.cmd);
        builder.append(", ");
        builder.append("\"");
        builder.append("code");
        builder.append("\"");
        builder.append(":");
        builder.append(this.code);
        if (!TextUtils.isEmpty(this.desc)) {
            builder.append(", ");
            builder.append("\"");
            builder.append("desc");
            builder.append("\"");
            builder.append(":");
            builder.append("\"");
            builder.append(this.desc);
            builder.append("\"");
        }
        builder.append(", ");
        builder.append("\"");
        builder.append("sub_code");
        builder.append("\"");
        builder.append(":");
        builder.append(this.subCode);
        if (!TextUtils.isEmpty(this.subDesc)) {
            builder.append(", ");
            builder.append("\"");
            builder.append("sub_desc");
            builder.append("\"");
            builder.append(":");
            builder.append("\"");
            builder.append(this.subDesc);
            builder.append("\"");
        }
        builder.append("}");
        return builder.toString();
    }
}
