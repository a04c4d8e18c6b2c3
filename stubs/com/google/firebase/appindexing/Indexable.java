/* Stands in for App Indexing's Indexable (com.google.firebase:firebase-appindexing): the properties a builder set. */
package com.google.firebase.appindexing;

import java.util.Map;

public class Indexable {
    final Map<String, Object> properties;

    public Indexable(Map<String, Object> properties) {
        this.properties = properties;
    }
}
