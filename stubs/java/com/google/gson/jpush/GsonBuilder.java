/* Stand-in for Gson's GsonBuilder as JPush repackages it: hands the work to the real Gson (com.google.gson). */
package com.google.gson.jpush;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.jpush.annotations.Expose;

public final class GsonBuilder {
    private final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

    /** Keeps only the fields marked with this package's @Expose (excludeFieldsWithoutExposeAnnotation). */
    public final GsonBuilder a() {
        builder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes field) {
                return field.getAnnotation(Expose.class) == null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> type) {
                return false;
            }
        });
        return this;
    }

    public final Gson create() {
        return new Gson(builder.create());
    }
}
