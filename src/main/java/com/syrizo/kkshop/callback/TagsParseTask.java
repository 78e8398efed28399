/*
 * Parses the tags reply posted by TagsCallback and reports two lists to the ApiClient's
 * responseListener. Code 105 carries the user's own tags. Code 125 follows with the "hot_tags"
 * entries, minus any whose id matches one of the user's tags. A status other than 1 becomes code
 * 106 with the server message, and unparseable JSON becomes 106 with an empty string.
 */
package com.syrizo.kkshop.callback;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.TagVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagsParseTask implements Runnable {
    TagsParseTask(TagsCallback tagscallback, String s) {
        owner = tagscallback;
        json = s;
        // references the hotfix Hack class from this class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public  void run() {
        try {
            JSONObject myJson = new JSONObject(json);
            if (myJson.optInt("status") == 1) {

                JSONObject data = myJson.optJSONObject("data");
                JSONArray jsonArray = data.optJSONArray("my_tags");
        List<TagVo> myTags = new ArrayList<TagVo>();
        // A missing "my_tags" array still reports an empty list under 105, never null.
        if (jsonArray != null) {
            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                myTags.add(new TagVo(jsonArray.optJSONObject(i)));
            }
        }
        // 105 is always sent before 125, so a listener can rely on having the user's tags when the
        // hot tags arrive.
        owner.host.responseListener.onResult(105, myTags);

        jsonArray = data.optJSONArray("hot_tags");
        List<TagVo> hotTags = new ArrayList<TagVo>();
        if (jsonArray != null) {
            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                TagVo tag = new TagVo(jsonArray.optJSONObject(i));

                boolean isExist = false;
                // A linear scan over myTags for each hot tag. For example, my tags with ids 1 and
                // 3 and hot tags 1, 2, 3 and 4 leave hot tags 2 and 4 under code 125.
                for (TagVo item : myTags) {
                    if (tag.getId() == item.getId()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    hotTags.add(tag);
                }
            }
        }

        owner.host.responseListener.onResult(125, hotTags);
            } else {
                owner.host.responseListener.onResult(106,
                        myJson.optString("message"));
        }
        } catch (JSONException jsonexception) {
            owner.host.responseListener.onResult(106, "");
            jsonexception.printStackTrace();
        }
    }

    final String json;
    final TagsCallback owner;

}
