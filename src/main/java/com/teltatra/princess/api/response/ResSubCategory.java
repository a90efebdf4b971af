/*
 * Holds a list of SubCategoryEntity objects in categorys, read and replaced through getCategorys
 * and setCategorys with the same reference.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.SubCategoryEntity;

import java.util.List;

public class ResSubCategory
{
    List<SubCategoryEntity> categorys;

    public List<SubCategoryEntity> getCategorys()
    {
        return categorys;
    }

    public void setCategorys(List<SubCategoryEntity> categorys)
    {
        this.categorys = categorys;
    }
}
