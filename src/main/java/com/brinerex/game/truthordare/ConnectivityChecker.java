/*
 * Reports whether the active network is both available and connected. getInstance ignores its
 * context and returns one shared object. isNetworkAvailable stores each answer in connected, so if
 * the check throws, the previous answer is returned, which is false before any check succeeds.
 */
package com.brinerex.game.truthordare;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker{
boolean connected = false;
ConnectivityManager connectivityManager;
private static ConnectivityChecker instance = new ConnectivityChecker();

public static ConnectivityChecker getInstance(Context context){
        return instance;
        }

public boolean isNetworkAvailable(Context ctx){
        try {
        connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo, meaning there is no active network, gives false.
        connected = networkInfo != null && networkInfo.isAvailable() &&
        networkInfo.isConnected();
        return connected;


        } catch(Exception e){
        System.out.println("CheckConnectivity Exception: " + e.getMessage());
        Log.v("connectivity", e.toString());
        }
        return connected;
        }
        }
