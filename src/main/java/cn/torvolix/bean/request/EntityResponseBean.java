package cn.torvolix.bean.request;

import java.util.List;

/**
 * The server's reply envelope: code 100000 means success, msg the server's message, data the
 * payload.
 *
 * @param <T> data type
 */
public class EntityResponseBean<T> {
    public int code;
    public String msg;
    public T data;

    /**
     * Builds a successful reply whose data is an {@link ArrayDataBean} page, for lists made on the
     * client.
     */
    public static class Builder<T> {
        private final ArrayDataBean data = new ArrayDataBean();

        public Builder<T> setList(List list) {
            data.list = list;
            return this;
        }

        public Builder<T> setCurrentPage(int currentPage) {
            data.currentPage = currentPage;
            return this;
        }

        public Builder<T> setTotalPage(int totalPage) {
            data.totalPage = totalPage;
            return this;
        }

        public Builder<T> setTotalCount(int totalCount) {
            data.totalCount = totalCount;
            return this;
        }

        public EntityResponseBean<T> build() {
            EntityResponseBean<T> bean = new EntityResponseBean<>();
            bean.code = 100000;
            bean.msg = "";
            bean.data = (T) data;
            return bean;
        }
    }
}
