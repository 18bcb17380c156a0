/*
 * Stand-in for the Play Games client, a sign-in service and game server that no registry serves:
 * written from this project's calls. Its API plugs into the real GoogleApiClient of
 * play-services-basement; the client connects at once and keeps on itself what it is sent.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zzf;
import com.google.android.gms.common.internal.zzp;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {

    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    private static final Api.zzc<Client> CLIENT_KEY = new Api.zzc<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Games.API",
            new Api.zza<Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Client zza(Context context, Looper looper, zzf settings, Api.ApiOptions.NoOptions options,
                                  GoogleApiClient.ConnectionCallbacks callbacks,
                                  GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new Client(looper, callbacks);
                }
            }, CLIENT_KEY);

    public static final Scope SCOPE_GAMES = new Scope("games");

    /** The Games client that apiClient was built with. */
    public static Client client(GoogleApiClient apiClient) {
        return apiClient.zza(CLIENT_KEY);
    }

    public static final class Leaderboards {
        /** A leaderboard keeps the best score it was sent. */
        public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
            // Scores stay on this client, which keeps the larger one. The real call sends the
            // score to the Play Games service, where the leaderboard's own ordering decides which
            // score counts.
            client(apiClient).scores.merge(leaderboardId, score, Math::max);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
            return new Intent(ACTION_SHOW_LEADERBOARDS);
        }
    }

    public static final class Achievements {
        public static void unlock(GoogleApiClient apiClient, String achievementId) {
            client(apiClient).unlockedAchievements.add(achievementId);
        }

        public static Intent getAchievementsIntent(GoogleApiClient apiClient) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }
    }

    public static final class Events {
        public static void increment(GoogleApiClient apiClient, String eventId, int steps) {
            client(apiClient).eventCounts.merge(eventId, steps, Integer::sum);
        }
    }

    /** The connection GoogleApiClient drives: both connect steps answer on the client's looper. */
    public static final class Client implements Api.zzb {
        public final Map<String, Long> scores = new HashMap<>();
        public final Set<String> unlockedAchievements = new HashSet<>();
        public final Map<String, Integer> eventCounts = new HashMap<>();

        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks callbacks;
        private volatile boolean connected = false;

        Client(Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
            this.handler = new Handler(looper);
            this.callbacks = callbacks;
        }

        @Override
        public void zza(final GoogleApiClient.zza progress) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progress.zza(new ConnectionResult(ConnectionResult.SUCCESS));
                }
            });
        }

        /**
         * Connecting here always succeeds on the next turn of the looper, with no account. The
         * real Play Games client fails with SIGN_IN_REQUIRED until a player has signed in.
         */
        @Override
        public void zza(zzp accountAccessor, Set<Scope> scopes) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    connected = true;
                    callbacks.onConnected(null);
                }
            });
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean zzmE() {
            return false;
        }

        @Override
        public boolean zznb() {
            return false;
        }

        @Override
        public Intent zznc() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder zzoT() {
            return null;
        }
    }
}
