package com.ixsatra.iuzb.common.network.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixsatra.iuzb.common.network.ApiConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the server's {"code", "msg", "data"} answers. Code ApiConfig.HTTP_OK is read into the
 * service method's type; any other code ends the call with an ApiException that carries the code
 * and msg, whatever data holds.
 */
public class JsonConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                JsonElement code = json.get("code");
                if (code != null && code.getAsInt() != ApiConfig.HTTP_OK) {
                    JsonElement msg = json.get("msg");
                    throw new ApiException(code.getAsInt(), msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                }
                return adapter.fromJsonTree(json);
            } finally {
                body.close();
            }
        };
    }

    /**
     * An answer with an error code; getMessage() is the server's msg.
     */
    public static class ApiException extends IOException {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
