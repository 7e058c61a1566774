/*
 * One row of the home table as DBManager.query builds it; being Serializable lets it travel as the
 * "data" Intent extra to the detail screen.
 */
package zxc.vm.mytubuchangshi.model;

import java.io.Serializable;

/**
 * 文章列表的一行
 */
public class HomeBean implements Serializable {

    private int id;
    private String name;
    private String img;
    private String time;
    private String href;
    private String dec;
    private int type;

    /**
     * img, href and type are stored but have no getters.
     */
    public HomeBean(int id, String name, String img, String time, String href, String dec, int type) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.time = time;
        this.href = href;
        this.dec = dec;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getDec() {
        return dec;
    }
}
