/*
 * One row of the home_context table; its fid matches the id of the home row whose article it
 * holds.
 */
package zxc.vm.mytubuchangshi.model;

/**
 * 文章内容的一行，contert 列是文章的 HTML
 */
public class HoneContextBean {

    private int id;
    private String name;
    private String contert;
    private int fid;

    public HoneContextBean(int id, String name, String contert, int fid) {
        this.id = id;
        this.name = name;
        this.contert = contert;
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the contert column.
     */
    public String getContext() {
        return contert;
    }
}
