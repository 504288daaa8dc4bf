package com.gallatix.easyagent.common.http.base;

import android.text.TextUtils;

import com.gallatix.easyagent.common.bean.commonbean.AppActionInfo;
import com.gallatix.easyagent.common.global.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * 接口返回的统一外层: code, msg (or message), data.
 */
public class BaseEntity<T> {

    private String code;
    private String msg;
    private String message;
    private T data;
    /** The data of a failed reply (code 41: the app actions), kept apart from the typed data. */
    private transient List<AppActionInfo> actions;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return TextUtils.isEmpty(msg) ? message : msg;
    }

    public T getData() {
        return data;
    }

    public List<AppActionInfo> getActions() {
        return actions;
    }

    public boolean isSuccess() {
        return Constants.RESPONSE_CODE_SUCCESS.equals(code);
    }

    /**
     * Reads code first: a success parses data as T, a failure parses data as the app action list
     * (or leaves it null), so a failure never breaks on a data of another shape than T.
     */
    public static final TypeAdapterFactory ADAPTER_FACTORY = new TypeAdapterFactory() {
        @Override
        public <E> TypeAdapter<E> create(Gson gson, TypeToken<E> type) {
            if (type.getRawType() != BaseEntity.class) {
                return null;
            }
            final TypeAdapter<E> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<E>() {
                @Override
                public void write(JsonWriter out, E value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public E read(JsonReader in) throws IOException {
                    JsonElement tree = elementAdapter.read(in);
                    if (tree == null || !tree.isJsonObject()) {
                        return delegate.fromJsonTree(tree);
                    }
                    JsonObject object = tree.getAsJsonObject();
                    JsonElement code = object.get("code");
                    if (code != null && code.isJsonPrimitive()
                            && Constants.RESPONSE_CODE_SUCCESS.equals(code.getAsString())) {
                        return delegate.fromJsonTree(object);
                    }
                    JsonElement data = object.remove("data");
                    E entity = delegate.fromJsonTree(object);
                    if (entity != null && data != null && data.isJsonArray()) {
                        try {
                            ((BaseEntity<?>) entity).actions = gson.fromJson(data,
                                    new TypeToken<List<AppActionInfo>>() {
                                    }.getType());
                        } catch (RuntimeException ignored) {
                            // Not an action list: the failure keeps its code and message only.
                        }
                    }
                    return entity;
                }
            };
        }
    };
}
