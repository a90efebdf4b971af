/*
 * Holds a list of UrlEntity objects in descs, with a getter and setter for it.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.UrlEntity;

import java.util.List;

public class ResUrl
{
    List<UrlEntity> descs;

    public List<UrlEntity> getDescs()
    {
        return descs;
    }

    public void setDescs(List<UrlEntity> descs)
    {
        this.descs = descs;
    }
}
