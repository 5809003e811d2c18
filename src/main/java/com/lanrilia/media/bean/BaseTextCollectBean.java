package com.lanrilia.media.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local collection row: title, cover path, play url (typeOne), type (typeTwo) and the time it was stored (epoch ms).
 */
@Entity
public class BaseTextCollectBean {
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String path;
    private String typeOne;
    private String typeTwo;
    private long time;

    @Generated
    public BaseTextCollectBean(Long id, String title, String path, String typeOne, String typeTwo, long time) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.typeOne = typeOne;
        this.typeTwo = typeTwo;
        this.time = time;
    }

    @Generated
    public BaseTextCollectBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTypeOne() {
        return this.typeOne;
    }

    public void setTypeOne(String typeOne) {
        this.typeOne = typeOne;
    }

    public String getTypeTwo() {
        return this.typeTwo;
    }

    public void setTypeTwo(String typeTwo) {
        this.typeTwo = typeTwo;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
