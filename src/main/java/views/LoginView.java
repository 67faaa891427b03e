package views;

import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.bean.user.UserLoginBean;

import view.BaseView;

/**
 * The login page as its presenter sees it.
 */
public interface LoginView extends BaseView {

    void onLoginFailure(EntityResponseBean responseBean);

    void onLoginSuccess(UserLoginBean userLoginBean);
}
