/*
 * Extends MimeMessage to keep the stream the message was last written to, so close can flush and
 * close that stream from outside while Transport.send is still writing.
 */
package com.mivivik.internetqualifier.speedtestlib.emailtest;

import java.io.IOException;
import java.io.OutputStream;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

public class MyMimeMessage extends MimeMessage {
    /**
     * Null until writeTo runs, and close does nothing while it is null.
     */
    OutputStream os = null;

    public MyMimeMessage(Session session) {
        super(session);
    }

    @Override
    public void writeTo(OutputStream os, String[] ignoreList) throws IOException, MessagingException {
        this.os = os;
        super.writeTo(os, ignoreList);
    }

    public void close() throws IOException {
        if (os != null) {
            os.flush();
            os.close();
        }
    }
}
