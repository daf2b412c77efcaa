// Stand-in for the Facebook SDK (a sign-in service): answers "me" from the current token's profile.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers later on a thread of its own with the requested fields that the profile has;
     * picture{...} comes as {"data":{"url":...}}.
     */
    public void executeAsync() {
        // Runs the callback on a new thread of its own and sends no network request. The Facebook
        // SDK instead delivers executeAsync callbacks on the main thread.
        new Thread(() -> {
            JSONObject me = new JSONObject();
            try {
                for (String field : parameters.getString("fields", "id,name").split(",(?![^{]*})")) {
                    String name = field.replaceAll("\\{.*", "").trim();
                    String value = accessToken.getProfileField(name);
                    if (value != null) {
                        me.put(name, name.equals("picture")
                                ? new JSONObject().put("data", new JSONObject().put("url", value)) : value);
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onCompleted(me, new GraphResponse());
        }).start();
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
