/*
 * Holds registered model managers and hands out image or video ad models by rotating through them.
 * init stores the context, then tries to construct one manager reflectively by class name,
 * registering it here and, if it also implements IMonitorReport, with MonitorReportHub; any
 * failure there is only logged. register passes the stored context to each manager, so init must
 * run first. Both getters share one lock with register and keep separate round-robin cursors.
 */
package com.baidu.adsdk.model

import com.baidu.common.log.Logger2
import com.baidu.adsdk.model.interfaces.IADModel
import com.baidu.adsdk.model.interfaces.IModelManager
import com.baidu.adsdk.model.interfaces.IMonitorReport
import com.baidu.adsdk.model.interfaces.SdkContext

object ModelManager: IModelManager {
    override fun init(sdkContext: SdkContext) {
        context = sdkContext;
        try{
            // A missing class, failed construction or failed cast all land in the catch, leaving
            // the list without this manager.
            val  tianJiManager = Class.forName("com.baidu.libtianjiadsdk.a.a").getDeclaredConstructor().newInstance() as IModelManager
            register(tianJiManager)
            when(tianJiManager) {
                is IMonitorReport -> {
                    MonitorReportHub.register(tianJiManager)
                }
            }
        }catch (e:Exception) {
            Logger2.warn("BDAdSdk", "can not instance TianJiModelManager")
        }

    }
    private val lock = Any()
    private var context: SdkContext ? = null
    private val managers:MutableList<IModelManager> = mutableListOf()
    /**
     * Separate cursors let image and video requests rotate independently of each other.
     */
    private var imageIndex = 0
    private var videoIndex = 0

    override fun getImageModel(): IADModel? {
        synchronized(lock){
            when(managers.size){
                0 ->  {
                    Logger2.error("ModelManager", "managers is empty")
                    return null
                }
                else ->  {
                    var model:IADModel? = null
                    var index = 0;
                    // The pre-increment allows at most 99 attempts; with 3 managers that all
                    // return null, each is asked 33 times before null is returned.
                    while (model == null && ++index < 100) {
                        model = managers[imageIndex].getImageModel()
                        // The cursor advances after every try, so the next call starts at the
                        // manager after the one just asked; with 2 managers, cursor 1 wraps to 0.
                        imageIndex = ++imageIndex%managers.size
                    }
                    return model;
                }
            }
        }
    }

    override fun getVideoModel(): IADModel? {
        synchronized(lock) {
            when (managers.size) {
                0 -> {
                    Logger2.error("ModelManager", "managers is empty")
                    return null;
                }
                else -> {
                    var model: IADModel? = null
                    var index = 0;
                    while (model == null && ++index < 100) {
                        model = managers[videoIndex].getVideoModel()
                        videoIndex = ++videoIndex % managers.size
                    }
                    return model;
                }
            }
        }
    }
    @JvmStatic
    fun register(manager: IModelManager){
        // Throws if init has not set the context. This runs before the duplicate check, so
        // registering an equal manager again initializes it again but does not add it twice.
        manager.init(context!!)
        synchronized(lock){
            val  same = managers.find {
                it == manager;
            }
            when(same) {
               null ->  {
                   managers.add(manager)
               }
            }
        }
    }
}
