/*
 * One Gson is built when the class loads, and every caller of gson(), JsonUtil included, gets that
 * same instance, so each conversion in the app treats a BluetoothDevice the same way.
 */
package com.framework.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The Gson instance the app shares (thread-safe). A BluetoothDevice is kept as its address and
 * read back as the adapter's device of that address.
 */
public class GsonUtil {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(BluetoothDevice.class, new TypeAdapter<BluetoothDevice>() {
                @Override
                public void write(JsonWriter out, BluetoothDevice device) throws IOException {
                    // A null device is written as JSON null, which read turns back into null.
                    out.value(device == null ? null : device.getAddress());
                }

                @Override
                public BluetoothDevice read(JsonReader in) throws IOException {
                    // The null token must be consumed with nextNull before returning, or the
                    // reader stays on it and the next value read fails.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    // A string that is not a valid hardware address makes getRemoteDevice throw
                    // IllegalArgumentException, which ends the whole fromJson call.
                    return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(in.nextString());
                }
            })
            .create();

    public static Gson gson() {
        return GSON;
    }
}
