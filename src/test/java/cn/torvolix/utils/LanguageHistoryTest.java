package cn.torvolix.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

import cn.torvolix.AppTest;
import cn.torvolix.bean.translate.LanguageBean;
import cn.torvolix.bean.translate.LanguageTransBean;

/**
 * Checks the language-pair history that LanguageUtils keeps: a pair used again moves to the front,
 * and at most six pairs are kept. pair builds a bean with only the two language ids set, and
 * getIds shows a pair as those ids joined by an underscore, such as 2_3.
 */
public class LanguageHistoryTest extends AppTest {

    private static LanguageTransBean pair(int first, int second) {
        LanguageTransBean bean = new LanguageTransBean();
        bean.firstLanguage = new LanguageBean();
        bean.firstLanguage.id = first;
        bean.secondLanguage = new LanguageBean();
        bean.secondLanguage.id = second;
        return bean;
    }

    @Test
    public void aPairUsedAgainMovesToTheFrontAndSixAreKept() {
        LanguageUtils utils = LanguageUtils.getInstance();
        utils.addToHistory(pair(2, 3));
        utils.addToHistory(pair(2, 4));
        utils.addToHistory(pair(2, 5));
        // 2_3 is already in the list, so it moves to the front instead of being added twice,
        // giving 2_3, 2_5, 2_4.
        utils.addToHistory(pair(2, 3));
        List<LanguageTransBean> history = utils.getHistoryList();
        assertEquals("2_3 2_5 2_4", history.get(0).getIds() + " " + history.get(1).getIds() + " " + history.get(2).getIds());
        for (int i = 6; i < 10; i++) {
            utils.addToHistory(pair(2, i));
        }
        // Seven distinct pairs have now been added; after 2_9 the order is 2_9, 2_8, 2_7, 2_6,
        // 2_3, 2_5, and the oldest, 2_4, has been dropped.
        assertEquals(6, utils.getHistoryList().size());
        assertEquals("2_9", utils.getHistoryList().get(0).getIds());
    }
}
