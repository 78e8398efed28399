package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.widget.ListView;

import com.easyder.kkshop.R;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.syrizo.kkshop.JobTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The first message row opens the chat with the shop's service, for the customer the user id names. */
public class ChatJobTest extends JobTestBase {

    @Test
    public void serviceRowOpensTheChat() {
        logIn();
        MessageActivityV2 messages = open(MessageActivityV2.class);
        ListView list = (ListView) messages.findViewById(R.id.listview);
        waitFor("the message rows", () -> list.getAdapter().getCount() == 4);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent chat = nextStarted();
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        // the MD5 of the user id 10001 with "2016"
        assertEquals("15ca9ae7fc88b041240883ea7471d565", chat.getStringExtra(MQConversationActivity.EXTRA_CUSTOMIZED_ID));
    }
}
