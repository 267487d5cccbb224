package com.lanrono.blinkandroid.ecomm.locationprompt

/**
 * Each argument defaults to -1 when it is omitted.
 */
interface ThreeIntConsumer { fun invoke(id:Int=-1, lat:Int=-1, lng:Int=-1)
        }
