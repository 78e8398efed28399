/* Stand-in for Gson as JPush repackages it: hands the work to the real Gson (com.google.gson). */
package com.google.gson.jpush;

public final class Gson {
    private final com.google.gson.Gson gson;

    Gson(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    public final <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
