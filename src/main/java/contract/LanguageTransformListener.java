package contract;

import Callbacks.LanguageOption;

import callback.AdTaskListener;

import listener.UserManagerListener;
import listener.UserObserver;

/**
 * What the home screen listens to: its language bar and picked pairs, login results, user changes
 * and the rewarded-ad task info.
 */
public interface LanguageTransformListener extends LanguageOption, UserManagerListener, UserObserver,
        AdTaskListener {
}
