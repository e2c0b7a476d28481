package io.velbetia.gamechanger.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.velbetia.gamechanger.apis.GcApiUrls;
import io.velbetia.gamechanger.models.match_centre.FixturesResponse;
import io.velbetia.gamechanger.retrofit.RetrofitApiManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one team's fixture list. Each getFixtures call publishes the response, or null when the
 * request failed or the server answered with an error.
 */
public class FixturesViewModel extends AndroidViewModel {

    private final String teamId;
    private final MutableLiveData<FixturesResponse> fixturesResponse = new MutableLiveData<>();

    public FixturesViewModel(@NonNull Application application, String teamId) {
        super(application);
        this.teamId = teamId;
    }

    public LiveData<FixturesResponse> getFixturesResponse() {
        return fixturesResponse;
    }

    /** A null seasonId leaves the season out of the query, so the server picks the current one. */
    public void getFixtures(String seasonId) {
        RetrofitApiManager.INSTANCE.getGamechangerApi()
                .getFixtures(GcApiUrls.INSTANCE.getFIXTURES_LIST_URL(), "true", teamId, "100", seasonId)
                .enqueue(new Callback<FixturesResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<FixturesResponse> call, @NonNull Response<FixturesResponse> response) {
                        fixturesResponse.setValue(response.isSuccessful() ? response.body() : null);
                    }

                    @Override
                    public void onFailure(@NonNull Call<FixturesResponse> call, @NonNull Throwable t) {
                        fixturesResponse.setValue(null);
                    }
                });
    }
}
