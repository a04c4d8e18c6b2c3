/* Stands in for App Indexing's IndexableBuilder (com.google.firebase:firebase-appindexing): collects the properties set. */
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IndexableBuilder<T extends IndexableBuilder<?>> {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    IndexableBuilder(String type) {
        properties.put("type", type);
    }

    public T setName(String name) {
        return put("name", name);
    }

    public T setUrl(String url) {
        return put("url", url);
    }

    public T setImage(String url) {
        return put("image", url);
    }

    public T setDescription(String description) {
        return put("description", description);
    }

    public T setKeywords(String... keywords) {
        return put("keywords", new ArrayList<>(Arrays.asList(keywords)));
    }

    public Indexable build() {
        return new Indexable(new LinkedHashMap<>(properties));
    }

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        properties.put(key, value);
        return (T) this;
    }

    /** The builders' properties as they are now. */
    static List<Object> copies(IndexableBuilder<?>... builders) {
        List<Object> list = new ArrayList<>();
        for (IndexableBuilder<?> b : builders) list.add(new LinkedHashMap<>(b.properties));
        return list;
    }
}
