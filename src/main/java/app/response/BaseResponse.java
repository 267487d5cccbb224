/*
 * Base for JSON responses: reads code, which defaults to 200 when the key is absent, while a null
 * object leaves it 0.
 */
package app.response;

import org.json.JSONObject;

public abstract class BaseResponse <T> {

    public int code;

    public BaseResponse(JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        code = jsonObject.optInt("code", 200);
    }
}
