/*
 * Sends one SMTP email with an attachment copied from the app's assets, which is the transfer that
 * EmailTest measures. start moves send onto the io scheduler. send builds the session and message
 * and calls onEmailStart just before the blocking Transport.send. It then clears the cache folder,
 * closes the message and reports onEmailSent or onEmailError. stop closes the stream held by the
 * message and disposes the subscription, so a send in progress can be cut off; send, its helpers
 * and stop all share mMessage and mEmailDir.
 */
package com.mivivik.internetqualifier.speedtestlib.emailtest;

import android.content.Context;
import android.os.NetworkOnMainThreadException;

import com.mivivik.internetqualifier.Config;
import com.mivivik.internetqualifier.R;
import com.mivivik.internetqualifier.model.MyError;
import com.mivivik.internetqualifier.util.FileUtil;
import com.mivivik.internetqualifier.util.RxJavaUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

public class EmailTestTask {
    private EmailTestTaskCallbacks mCallbacks;

    private MyMimeMessage mMessage;

    private Disposable mDisposableTask;

    private File mEmailDir;

    public interface EmailTestTaskCallbacks{
        void onEmailStart();
        void onEmailSent();
        void onEmailError(MyError error);
    }

    public EmailTestTask() {

    }

    public void start(Context context) {
        stop();

        // Emits the context once, and observeOn delivers it to send on an io thread, keeping
        // network I/O off the main thread.
        mDisposableTask = Observable.just(context)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(this::send);
    }

    private void send(Context context) {
        Properties properties = new Properties();
        // Turns on authentication and STARTTLS; when the server asks, the Authenticator below
        // supplies credentials from Config.
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.host", Config.SMTP_HOST);
        properties.put("mail.smtp.port", Config.SMTP_PORT);

        Session session = Session.getInstance(properties, new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(Config.SMTP_USERNAME, Config.SMTP_PASSWORD);
            }
        });

        try {
            mMessage = new MyMimeMessage(session);
            mMessage.setFrom(new InternetAddress("sender@mail.example"));

            mMessage.setRecipients(Message.RecipientType.TO, InternetAddress.parse("recipient@mail.example"));

            mMessage.setSubject("Testing Subject");
            mMessage.setText("Test android mail!");
            // One copy of the asset becomes the attachment.
            Multipart multipart = createBody(context, 1);
            // The multipart replaces the text set above, so the text goes in as a part of its own.
            MimeBodyPart textPart = new MimeBodyPart();
            textPart.setText("Test android mail!");
            multipart.addBodyPart(textPart);
            mMessage.setContent(multipart);

            if (mCallbacks != null) {
                // Called before Transport.send so the caller takes its baseline byte count and
                // start time before the upload begins.
                mCallbacks.onEmailStart();
            }

            // Blocks this io thread until the server accepts the message or an exception is
            // thrown.
            Transport.send(mMessage);

            FileUtil.clearDir(mEmailDir);
            closeMessage();
            if (mCallbacks != null) {
                mCallbacks.onEmailSent();
            }
        } catch (IOException | MessagingException e) {
            // On failure the same cleanup runs as on success, then a generic error with code 0 is
            // reported.
            FileUtil.clearDir(mEmailDir);
            closeMessage();
            if (mCallbacks != null) {
                mCallbacks.onEmailError(new MyError(0, context.getString(R.string.something_went_wrong)));
            }
        }
    }

    private Multipart createBody(Context context, int count) throws IOException, MessagingException {
        // A count of zero or less yields null; send passes 1.
        if(count <= 0){
            return null;
        }else{
            Multipart multipart = new MimeMultipart();
            MimeBodyPart messageBodyPart = new MimeBodyPart();

            // The file is created once, and the same data source backs every attachment name.
            String path = createFile(context);
            FileDataSource fds = new FileDataSource(path);

            for (int i = 0; i < count; i++) {
                messageBodyPart.setDataHandler(new DataHandler(fds));
                messageBodyPart.setFileName("attachmentName" + i + ".jpg");
                multipart.addBodyPart(messageBodyPart);
            }

            return multipart;
        }
    }

    private String createFile(Context context) throws IOException {
        // Kept in a field so send can clear the folder after sending or failing.
        mEmailDir = new File(context.getCacheDir().getAbsolutePath() + "/email/");

        mEmailDir.mkdirs();

        // Creates a uniquely named file in that folder, which mkdirs has just created if it was
        // missing.
        File file = File.createTempFile("test", "jpg", mEmailDir);

        FileUtil.writeBytesToFile(context.getAssets().open("test.jpg"), file);

        return file.getAbsolutePath();
    }

    public void stop(){
        closeMessage();
        if(mDisposableTask != null && !mDisposableTask.isDisposed()){
            mDisposableTask.dispose();
        }
    }

    private void closeMessage() {
        // Hands the same close to RxJavaUtil.simpleBackgroundTask and also tries it directly
        // below.
        RxJavaUtil.simpleBackgroundTask(() -> {
            if(mMessage != null){
                try {
                    mMessage.close();
                } catch (IOException ignored) {
                }
            }
        });

        if(mMessage != null){
            try {
                // Android throws NetworkOnMainThreadException for network I/O on the main thread;
                // this direct attempt ignores that along with IOException.
                mMessage.close();
            } catch (IOException | NetworkOnMainThreadException ignored) {

            }
        }
    }

    public void setCallbacks(EmailTestTaskCallbacks callbacks){
        mCallbacks = callbacks;
    }
}
