package org.webrtc.quavito;

/**
 * Plain holder of RTCP values with public fields and no logic.
 */
public class RTCPStatistics {
        public int mFractionLost;
        public int mCumulativeLost;
        public int mExtendedMax;
        public int mJitterSamples;
        public int mRttMs;
        public int mPacketsSent;        // number of RTP packets sent by the data source
        public int mPacketsReceived;

}
