package com.mivivik.internetqualifier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.TrafficStats;
import android.view.View;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.speedtest.categories.BaseTestFragment;

import org.junit.Test;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.List;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import stubserver.StubServers;

/** Speed test page, tab "E-mail": a message with test.jpg attached sent to the SMTP stand-in. */
public class EmailJobTest extends AppTestCase {

    /**
     * The app's sent-bytes counter as the device keeps it: what the stand-ins have received from
     * the app since their last reset (mail at GreenMail, HTTP upload bodies). Registered for all
     * tests in robolectric.properties, so every test keeps the one sandbox configuration.
     */
    @Implements(TrafficStats.class)
    public static class SentBytes extends ShadowTrafficStats {
        @Implementation
        protected static long getUidTxBytes(int uid) {
            if (StubServers.greenMail() == null) return TrafficStats.UNSUPPORTED; // stand-ins not started
            long sent = StubServers.uploadedBytes();
            for (MimeMessage m : StubServers.receivedMessages()) sent += GreenMailUtil.getWholeMessage(m).length();
            return sent;
        }
    }

    @Test
    public void startSendsTheMessageAndSavesTheSpeedFromTheSentBytes() throws Exception {
        launch();
        BaseTestFragment page = openCategory(5);
        long begin = System.currentTimeMillis();
        tapStart(page);
        View finish = page.getView().findViewById(R.id.fragment_email_category_test_finish_layout);
        assertTrue("finish layout", runUntil(finish::isShown, 30000));
        double seconds = (System.currentTimeMillis() - begin) / 1000.0;

        MimeMessage[] received = StubServers.receivedMessages();
        assertEquals(1, received.length);
        BodyPart attachment = ((Multipart) received[0].getContent()).getBodyPart(0);
        assertEquals("attachmentName0.jpg", attachment.getFileName());
        assertArrayEquals(mActivity.getAssets().open("test.jpg").readAllBytes(),
                attachment.getInputStream().readAllBytes());

        List<HistoryModel> saved = storedTests("email");
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).isSuccess());
        // the app timed only the send, so its speed is at least the message's bits over the whole run
        double sentBits = GreenMailUtil.getWholeMessage(received[0]).length() * 8.0;
        assertTrue("speed " + saved.get(0).getUploadSpeed(), saved.get(0).getUploadSpeed() >= sentBits / seconds);
    }

    @Test
    public void failedSendShowsTheErrorAndSavesAFailedResult() {
        launch();
        BaseTestFragment page = openCategory(5);
        StubServers.greenMail().stop(); // the pre-check's port stays open, the SMTP port is closed
        try {
            tapStart(page);
            View finish = page.getView().findViewById(R.id.fragment_email_category_test_finish_layout);
            assertTrue("finish layout", runUntil(finish::isShown, 30000));
        } finally {
            StubServers.greenMail().start();
            StubServers.greenMail().setUser(StubServers.USER + "@mail.example", StubServers.USER, StubServers.PASSWORD);
        }
        assertEquals(mActivity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        List<HistoryModel> saved = storedTests("email");
        assertEquals(1, saved.size());
        assertFalse(saved.get(0).isSuccess());
    }
}
