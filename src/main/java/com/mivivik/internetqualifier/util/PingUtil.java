/*
 * Estimates latency as the time taken to open a TCP connection to port 443 of a host, in
 * milliseconds.
 */
package com.mivivik.internetqualifier.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class PingUtil {
    public static float ping(String addrString, int timeoutMs) {

        Socket socket = null;
        try {
            SocketAddress socketAddress;

            socket = new Socket();
            // The host is resolved here, before timing starts, so DNS time is not counted. The
            // measured span covers both connect and close.
            socketAddress = new InetSocketAddress(addrString, 443);

            long timeBegin = System.nanoTime();
            socket.connect(socketAddress, timeoutMs);
            socket.close();
            long timeEnd = System.nanoTime();

            return convertNanoToMilliSeconds(timeEnd - timeBegin);
        } catch (IOException e) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e1) {
                }
            }
        }

        // Returns zero on any IOException, including a timeout or a host that cannot be resolved.
        return 0;
    }
    public static float pingGoogle(int timeoutMs){
        return ping("google.com", timeoutMs);
    }

    public static float convertNanoToMilliSeconds(long nano){
        // For example, 25000000 ns gives 25.0 ms.
        return nano / 1000000F;
    }
}
