/*
 * Stand-in for the Google Cloud Messaging instance id client, which no registry here serves: the
 * push token is made on the device and kept there, one per sender and scope, instead of being
 * issued by the push service.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private final SharedPreferences mStore;

    private InstanceID(Context context) {
        mStore = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (TextUtils.isEmpty(authorizedEntity) || TextUtils.isEmpty(scope)) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String key = authorizedEntity + "|" + scope;
        String token = mStore.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            mStore.edit().putString(key, token).apply();
        }
        return token;
    }
}
