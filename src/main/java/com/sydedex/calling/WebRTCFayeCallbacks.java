/*
 * Declares the callbacks a signaling client calls for call events: video offers and answers,
 * screen-share offers, ICE candidates, hangups, rejections, busy and ready-to-connect notices,
 * errors and the connection itself.
 */
package com.sydedex.calling;

import org.json.JSONObject;

public interface WebRTCFayeCallbacks {

    void onVideoOfferRecieved(JSONObject jsonObject);

    void onErrorRecieved(String error);

    void onCallHungUp(JSONObject jsonObject, Boolean isLocalEndCall);

    void onCallRejected(JSONObject jsonObject);

    void onIceCandidateRecieved(JSONObject jsonObject);

    void onUserBusyRecieved(JSONObject jsonObject);

    void onVideoAnswerRecieved(JSONObject jsonObject);


    void onVideoOfferScreenSharingRecieved(JSONObject jsonObject);


    void onFayeConnected();

    void onReadyToConnectRecieved(JSONObject jsonObject);
}
