/*
 * Volley calls getParams when it builds the body of a POST or PUT, so the map given at
 * construction is sent form-encoded; the map itself is kept, not copied, so later changes to it
 * reach the body.
 */
package com.garnetix.tsl.rfid;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A Volley string request that posts its map as form fields.
 */
public class GarnetixStringRequest extends StringRequest {

    private final Map<String, String> postData;

    public GarnetixStringRequest(int method, String url, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener, Map<String, String> postData) {
        super(method, url, listener, errorListener);
        this.postData = postData;
    }

    @Override
    protected Map<String, String> getParams() {
        return postData;
    }
}
