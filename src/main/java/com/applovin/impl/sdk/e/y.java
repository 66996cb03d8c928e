/*
 * Base for objects that send a JSON body by POST and hand the outcome to a callback. Subclasses
 * supply three things: the name from a(), which goes to both i.a and i.b, the int from h(), which
 * goes to the request builder, and extra body fields through a(JSONObject). i() builds the body,
 * and a(body, callback) wraps the built request in an anonymous u, passes it two settings and
 * submits it through f_3.M().
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public abstract class y extends a_2 {

    protected y(String name, com.applovin.impl.sdk.p sdk) {
        super(name, sdk);
    }

    protected abstract String a();

    protected void a(int code) {
        com.applovin.impl.sdk.utils.i.a(code, this.f_3);
    }

    protected abstract void a(JSONObject json);

    /**
     * Both overrides below forward unchanged: the error form passes code, message and response,
     * and the success form passes response and code.
     */
    void a(JSONObject body, final com.applovin.impl.sdk.network.b_2.c<JSONObject> callback) {
        final u<JSONObject> task = new u<JSONObject>(((com.applovin.impl.sdk.network.c.a_2) com.applovin.impl.sdk.network.c.a(this.f_3).a(com.applovin.impl.sdk.utils.i.a(a(), this.f_3)).c(com.applovin.impl.sdk.utils.i.b(a(), this.f_3)).a(com.applovin.impl.sdk.utils.i.e(this.f_3)).b("POST").a(body).d(this.f_3.a(com.applovin.impl.sdk.c.b_2.fl).booleanValue())).a((Object) new JSONObject()).a(h()).a(), this.f_3) {

            @Override // com.applovin.impl.sdk.e.u
            public void a(int code, String message, JSONObject response) {
                callback.a(code, message, response);
            }

            @Override // com.applovin.impl.sdk.e.u
            public void a(JSONObject response, int code) {
                callback.a(response, code);
            }
        };
        task.a(com.applovin.impl.sdk.c.b_2.bg);
        task.b(com.applovin.impl.sdk.c.b_2.bh);
        this.f_3.M().a(task);
    }

    protected abstract int h();

    protected JSONObject i() {
        JSONObject json = new JSONObject();
        String cuid = this.f_3.o();
        // cuid is added only when its setting is on and the id is a valid string, while each of
        // the two tokens below checks only its own setting.
        if (this.f_3.a(com.applovin.impl.sdk.c.b_2.dK).booleanValue() && StringUtils.isValidString(cuid)) {
            JsonUtils.putString(json, "cuid", cuid);
        }
        if (this.f_3.a(com.applovin.impl.sdk.c.b_2.dM).booleanValue()) {
            JsonUtils.putString(json, "compass_random_token", this.f_3.p());
        }
        if (this.f_3.a(com.applovin.impl.sdk.c.b_2.dO).booleanValue()) {
            JsonUtils.putString(json, "applovin_random_token", this.f_3.q());
        }
        // Subclass fields go in last, on the same object that is returned.
        a(json);
        return json;
    }

}
