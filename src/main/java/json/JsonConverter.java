package json;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The app's one JSON converter, on fastjson: objects to JSON text and back, by class, by generic
 * type or as a list.
 */
public class JsonConverter {
    private static final JsonConverter instance = new JsonConverter();

    public static JsonConverter getInstance() {
        return instance;
    }

    public String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Like toJson(Object), for an object that must be a cls.
     */
    public String toJson(Object object, Class cls) {
        return JSON.toJSONString(cls.cast(object));
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public <T> List<T> fromJsonList(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }

    /**
     * Parses into a generic type, e.g. EntityResponseBean<List<LanguageBean>>.
     */
    public <T> T parse(String json, Type type) {
        return JSON.parseObject(json, type);
    }
}
