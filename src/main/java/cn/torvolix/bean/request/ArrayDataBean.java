package cn.torvolix.bean.request;

import java.util.List;

/**
 * One page of a list reply: the items and where the page stands among all pages.
 *
 * @param <T> item type
 */
public class ArrayDataBean<T> {
    public List<T> list;
    public int currentPage;
    public int totalPage;
    public int totalCount;
}
