/*
 * Lazily created singleton whose shown behaviour is switching the status bar of a fragment's
 * activity between dark and light mode.
 */
package cn.torvolix.utils.helper;

import com.garnorio.utils.MapUtils;
import com.garnorio.utils.StatusBarUtil;

import cn.torvolix.fragment.base.BaseFragment;

import java.util.Map;

public class FragmentHelper
{
    private static volatile FragmentHelper instance = null;
    private Map<String, Boolean> stateMap;
    private static volatile String TAG = "new";

    private FragmentHelper()
    {
        // Filled through MapUtils.newHashMap when the single instance is created.
        stateMap = MapUtils.newHashMap();
    }

    public static FragmentHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (FragmentHelper.class)
            {
                if (instance == null)
                {
                    instance = new FragmentHelper();
                }
            }
        }
        return instance;
    }

    public void applyStatusBar(BaseFragment fragment, boolean dark)
    {
        // A null fragment is ignored and the status bar is left unchanged.
        if (fragment != null)
        {
            StatusBarUtil.applyDarkMode(fragment.getActivity(), dark);
        }
    }
}
