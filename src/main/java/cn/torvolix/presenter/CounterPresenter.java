package cn.torvolix.presenter;

import cn.torvolix.presenter.base.ActivityPresenter;

import views.CounterView;
import navigation.Navigator;

public class CounterPresenter extends ActivityPresenter<CounterView> {

    /**
     * Starts at 0 for each presenter instance and is kept only in memory.
     */
    private int counter;

    // Every 16th tick resets the counter and triggers the action
    public void onTick() {
        this.counter += 1;
        if (this.counter > 15) {
            this.counter = 0;
            Navigator.showRewardAd(activity);
        }
    }
}
