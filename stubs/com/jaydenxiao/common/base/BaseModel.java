// Stand-in for the base MVP library com.jaydenxiao.common (not served by any registry): marker for models.
package com.jaydenxiao.common.base;

public interface BaseModel {
}
