/*
 * Base for request objects. It copies the session user id when constructed, leaving userId null
 * when the session id is 0, and getUserId maps null back to 0.
 */
package com.miletro.protect.mvp.model.remote.req;

import com.miletro.protect.app.AppSession;

import java.io.Serializable;

public class BaseReq implements Serializable {
    /**
     * Boxed, so an absent user stays null. Gson skips null fields by default, so userId is then
     * left out of the JSON.
     */
    private Long userId = null;
    public BaseReq() {
        long id = AppSession.getInstance().getUserId();
        if (id != 0) {
            this.userId = id;
        }
    }

    public long getUserId() {
        return userId == null ? 0L : userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
