/*
 * Builds the HTML page that YoutubeTest loads into a WebView to play a muted video through the
 * YouTube IFrame API and report on it. getVideo splices a video id and a quality value between
 * three fixed fragments. The script inside reports only through console.log lines carrying the
 * marker constants below, which the Java side matches by substring. In the page, a 30-second
 * global timer and a one-second report loop start at load, while a 20-second timer and a buffer
 * poll start once the player is ready. getProgress turns the number in a buffer line into a
 * percentage.
 */
package com.mivivik.internetqualifier.speedtestlib.youtubetest;

public class YoutubeJS {
    /**
     * The prefix ends just after the opening quote of the videoId literal, so it is a valid script
     * only once getVideo appends the id and YOUTUBE_JS_AFTER_VIDEO_ID. The marker constants it
     * embeds are declared further down, but they are constant expressions, so their text is folded
     * into this string at compile time.
     */
    public static final String YOUTUBE_JS_PREFIX =
            "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "\n" +
                    "<body>\n" +
                    "    <div id=\"player\"></div>\n" +
                    "    <script>\n" +
                    "        var tag = document.createElement('script');\n" +
                    "        tag.src = \"https://www.youtube.com/iframe_api\";\n" +
                    "        var firstScriptTag = document.getElementsByTagName('script')[0];\n" +
                    "        firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n" +
                    "        var player;\n" +
                    "        var testTimeout = 20000;\n" +
                    "        var testGlobalTimeout = 30000;\n" +
                    "        var reportInterval = 1000;\n" +
                    "        var started = false;\n" +
                    "        var finished = false;\n" +
                    "        var finishedBuffer = false;\n" +
                    "        var error = false;\n" +
                    "        var globalError = false;\n" +
                    "\n" +
                    "        function setGlobalErrorTimeout() {\n" +
                    "            setTimeout(function() {\n" +
                    "                if (!finished) {\n" +
                    "                    globalError = true;\n" +
                    "                    console.log('" + YoutubeJS.YOUTUBE_JS_ERROR + "');\n" +
                    "                }\n" +
                    "            }, testGlobalTimeout);\n" +
                    "        }\n" +
                    "\n" +
                    "        setGlobalErrorTimeout();\n" +
                    "        var videoId = \"";
    /**
     * Closes the videoId literal and opens the quality literal; the quality value goes straight
     * into setPlaybackQuality in onPlayerReady.
     */
    public static final String YOUTUBE_JS_AFTER_VIDEO_ID = "\";\n\n        var quality = \"";
    /**
     * onYouTubeIframeAPIReady logs the started marker with 0 right after creating the player,
     * before any video data arrives. setErrorTimeout stops the video and logs the timeout marker
     * if ENDED has not set finished within 20 s of player ready. reportTask reschedules itself
     * every second and logs a tick once started. After ENDED it logs the finish marker once and
     * stops, and after either timeout it stops silently. checkBuffer polls every second, logging
     * loaded bytes; when loaded equals total, it logs the total once and stops.
     */
    public static final String YOUTUBE_JS_AFTER_QUALITY = "\";\n" +
            "\n" +
            "        function onYouTubeIframeAPIReady() {\n" +
            "            player = new YT.Player('player', {\n" +
            "           \n" +
            "                videoId: videoId,\n" +
            "                events: {\n" +
            "                    'onReady': onPlayerReady,\n" +
            "                    'onStateChange': onPlayerStateChange,\n" +
            "\t\t\t\t\t'onError': onPlayerError\n" +
            "                }\n" +
            "            });\n" +
            "\n" +
            "            if (!started) {\n" +
            "                console.log(\"" + YoutubeJS.YOUTUBE_JS_STARTED + " \" + 0);\n" +
            "                started = true;\n" +
            "            }\n" +
            "        }\n" +
            "\n" +
            "        function setErrorTimeout() {\n" +
            "            setTimeout(function() {\n" +
            "                if (!finished) {\n" +
            "                    error = true;\n" +
            "                    console.log('" + YoutubeJS.YOUTUBE_JS_ERROR + "');\n" +
            "                    player.stopVideo();\n" +
            "                }\n" +
            "            }, testTimeout);\n" +
            "        }\n" +
            "\t\t\n" +
            "\t\tfunction onPlayerError(errorCode) {\n" +
            "\t\t\tconsole.log(\"" + YoutubeJS.YOUTUBE_JS_PLAYER_ERROR + " \" + errorCode);\n" +
            "\t\t}\n" +
            "\n" +
            "        function onPlayerReady(event) {\n" +
            "            event.target.setPlaybackQuality(quality);\n" +
            "            event.target.mute();\n" +
            "            event.target.playVideo();\n" +
            "            checkBuffer();\n" +
            "            setErrorTimeout();\n" +
            "        }\n" +
            "\n" +
            "        function onPlayerStateChange(event) {\n" +
            "            if (finished || error)\n" +
            "                return;\n" +
            "            if (event.data == YT.PlayerState.PLAYING) {\n" +
            "                console.log('" + YoutubeJS.YOUTUBE_JS_STATE_PLAYING + "');\n" +
            "                return;\n" +
            "            }\n" +
            "            if (event.data == YT.PlayerState.ENDED) {\n" +
            "                finished = true;\n" +
            "                console.log('" + YoutubeJS.YOUTUBE_JS_STATE_ENDED + "');\n" +
            "                return;\n" +
            "            }\n" +
            "            if (event.data == YT.PlayerState.PAUSED) {\n" +
            "                console.log('" + YoutubeJS.YOUTUBE_JS_STATE_PAUSED + "');\n" +
            "                return;\n" +
            "            }\n" +
            "            if (event.data == YT.PlayerState.BUFFERING) {\n" +
            "                console.log('" + YoutubeJS.YOUTUBE_JS_STATE_BUFFERING + "');\n" +
            "                return;\n" +
            "            }\n" +
            "            if (event.data == YT.PlayerState.CUED) {\n" +
            "                console.log('" + YoutubeJS.YOUTUBE_JS_STATE_CUED + "');\n" +
            "                return;\n" +
            "            }\n" +
            "        }\n" +
            "\n" +
            "        function reportTask() {\n" +
            "            setTimeout(function() {\n" +
            "                if (error || globalError)\n" +
            "                    return;\n" +
            "                if (finished) {\n" +
            "                    console.log('" + YoutubeJS.YOUTUBE_JS_FINISHED + "');\n" +
            "                    return;\n" +
            "                }\n" +
            "                if (started)\n" +
            "                    console.log('" + YoutubeJS.YOUTUBE_JS_PROGRESS + "');\n" +
            "                reportTask();\n" +
            "            }, reportInterval);\n" +
            "        }\n" +
            "\n" +
            "        reportTask();\n" +
            "\n" +
            "        function checkBuffer() {\n" +
            "            if (finishedBuffer || error || globalError)\n" +
            "                return;\n" +
            "            if (player.getVideoBytesLoaded() == player.getVideoBytesTotal()) {\n" +
            "                console.log(\"" + YoutubeJS.YOUTUBE_JS_BUFFERING_PROGRESS + " \" + player.getVideoBytesTotal());\n" +
            "                finishedBuffer = true;\n" +
            "                checkBuffer();\n" +
            "            } else {\n" +
            "                setTimeout(function() {\n" +
            "                    if (finishedBuffer || error || globalError)\n" +
            "                        return;\n" +
            "                    if (started)\n" +
            "                        console.log(\"" + YoutubeJS.YOUTUBE_JS_BUFFERING_PROGRESS + " \" + player.getVideoBytesLoaded());\n" +
            "                    checkBuffer();\n" +
            "                }, reportInterval);\n" +
            "            }\n" +
            "        }\n" +
            "    </script>\n" +
            "</body>\n" +
            "\n" +
            "</html>";

    /**
     * YoutubeTest tests these markers with String.contains in a fixed order, so a new marker must
     * not contain any marker that is tested before it.
     */
    public static final String YOUTUBE_JS_BUFFERING_PROGRESS = "onBufferProgress";
    public static final String YOUTUBE_JS_PROGRESS = "onReportTick";
    public static final String YOUTUBE_JS_FINISHED = "onEnd";
    public static final String YOUTUBE_JS_STATE_PLAYING = "onStatePlaying";
    public static final String YOUTUBE_JS_STATE_ENDED = "onStateEnded";
    public static final String YOUTUBE_JS_STATE_PAUSED = "onStatePaused";
    public static final String YOUTUBE_JS_STATE_BUFFERING = "onStateBuffering";
    public static final String YOUTUBE_JS_STATE_CUED = "onStateCued";
    /**
     * The 20-second player timer and the 30-second page timer both log this marker, so the Java
     * side cannot tell them apart.
     */
    public static final String YOUTUBE_JS_ERROR = "onTimeout";
    /**
     * Logged with the argument the player passes to onError appended; YoutubeTest only reports it
     * and does not end the test.
     */
    public static final String YOUTUBE_JS_PLAYER_ERROR = "onError";
    /**
     * Logged with a trailing 0 when the player object is created; no branch in YoutubeTest matches
     * it, so it has no effect there.
     */
    public static final String YOUTUBE_JS_STARTED = "onStarted";

    /**
     * Passed unchanged to the player's setPlaybackQuality; YoutubeTest.startTest maps MEDIUM, HD
     * and K4 to these values.
     */
    public static final String QUALITY_4K = "highres";
    public static final String QUALITY_HD = "hd720";
    public static final String QUALITY_360 = "medium";
    public static int VIDEO_DURATION = 10;


    /**
     * Both values are pasted into double-quoted JavaScript literals without escaping, so neither
     * may contain a double quote, backslash or line break, or the script will not parse.
     */
    public static String getVideo(String videoId, String quality) {
        return YOUTUBE_JS_PREFIX + videoId + YOUTUBE_JS_AFTER_VIDEO_ID + quality + YOUTUBE_JS_AFTER_QUALITY;
    }

    /**
     * Builds the public watch-page address for an id; the generated page does not need it, because
     * the player takes the bare id.
     */
    public static String getVideoUrl(String videoId) {
        return "https://www.youtube.com/watch?v=" + videoId;
    }

    /**
     * Strips every character that is not a digit or a dot, parses what remains and scales it by
     * 100. For "onBufferProgress 0.42" the marker's letters go, "0.42" remains and the result is
     * 42.0. For "onBufferProgress 5000" the result is 500000.0. If what remains cannot be parsed,
     * for example when there are no digits or there are two dots, the catch returns 100.
     */
    public static double getProgress(String s) {
        double p = 100.0;
        try {
            p = Double.parseDouble(s.replaceAll("[^\\d.]", ""));
        } catch (NumberFormatException e) {
            return 100;
        }
        return p * 100.0;
    }
}
