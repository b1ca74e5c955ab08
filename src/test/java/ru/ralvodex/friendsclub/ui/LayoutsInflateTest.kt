package ru.ralvodex.friendsclub.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.friendsclub.R
import toothpick.Toothpick

/**
 * Inflates every layout of src/main/res/layout the way the code reads it: through each view
 * binding class (its inflate, or bind on the inflated layout), through each controller's own
 * createViewBinding, through each Epoxy model's buildView, and plainly where nothing binds it.
 * Each view must have the class the code casts it to and each id the code looks up.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LayoutsInflateTest {

    @After
    fun tearDown() {
        Toothpick.reset()
    }

    @Test
    fun everyLayoutInflatesThroughTheCodeThatReadsIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(activity)
        val parent = FrameLayout(activity)
        val failures = sortedMapOf<String, String>()
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val layoutIds = layouts.associateWith { R.layout::class.java.getField(it).getInt(null) }
        val read = mutableSetOf<String>()

        fun attempt(what: String, block: () -> Unit) {
            try {
                block()
            } catch (e: Throwable) {
                var cause: Throwable = e
                while (cause is InvocationTargetException && cause.targetException != null) cause = cause.targetException
                val root = generateSequence(cause) { it.cause }.last()
                val at = root.stackTrace.firstOrNull { frame ->
                    listOf("android.", "androidx.", "java.", "jdk.", "sun.", "kotlin.", "com.google.", "org.robolectric.", "com.airbnb.epoxy.")
                        .none { frame.className.startsWith(it) }
                }
                failures[what] = "${cause.javaClass.simpleName}: ${cause.message?.take(160)}" +
                    (if (root !== cause) " <- ${root.javaClass.simpleName}: ${root.message?.take(160)}" else "") +
                    (at?.let { " at ${it.className.substringAfterLast('.')}.${it.methodName}:${it.lineNumber}" } ?: "")
            }
        }

        val classes = appClasses()
        // View binding classes: XBinding reads layout x.
        classes.filter { ViewBinding::class.java.isAssignableFrom(it) && !it.isInterface && it.name.endsWith("Binding") }
            .forEach { binding ->
                val bind = binding.methods.firstOrNull { it.name == "bind" && it.parameterTypes.contentEquals(arrayOf(View::class.java)) }
                    ?: return@forEach
                val inflate3 = binding.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
                }
                val inflate2 = binding.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java))
                }
                val layout = layoutOf(binding.simpleName.removeSuffix("Binding"), layoutIds.keys)
                // A merge layout inflates into the view its binding takes for root (often the custom view itself).
                val rootType = binding.declaredMethods.first { it.name == "getRoot" && !it.isBridge }.returnType
                fun mergeParent(): ViewGroup =
                    if (ViewGroup::class.java.isAssignableFrom(rootType) && !Modifier.isAbstract(rootType.modifiers)) {
                        // The view as its own code creates it: a context, no attributes, no default style.
                        val constructor = rootType.constructors.filter { it.parameterTypes.firstOrNull() == Context::class.java }
                            .minBy { it.parameterCount }
                        constructor.newInstance(activity, *constructor.parameterTypes.drop(1).map {
                            if (it == Int::class.javaPrimitiveType) 0 else null
                        }.toTypedArray()) as ViewGroup
                    } else FrameLayout(activity)
                when {
                    inflate3 != null -> attempt("${binding.simpleName}.inflate") { inflate3.invoke(null, inflater, parent, false) }
                    inflate2 != null -> attempt("${binding.simpleName}.inflate") { inflate2.invoke(null, inflater, mergeParent()) }
                    // A custom view that binds itself: its own code inflates the layout into it.
                    layout != null && ViewGroup::class.java.isAssignableFrom(rootType) && !isLibrary(rootType.name.replace('.', '/')) ->
                        attempt("$layout via ${rootType.simpleName}") { bind.invoke(null, mergeParent()) }
                    layout != null -> attempt("$layout via ${binding.simpleName}.bind") {
                        bind.invoke(null, if (isMerge(layout)) mergeParent().also { inflater.inflate(layoutIds.getValue(layout), it, true) }
                            else inflater.inflate(layoutIds.getValue(layout), parent, false))
                    }
                    else -> return@forEach
                }
                layout?.let { read += it }
            }
        // Controllers that bind their layout themselves.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val allocate = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
        classes.filter { !Modifier.isAbstract(it.modifiers) }.forEach { controller ->
            val create = controller.declaredMethods.firstOrNull {
                it.name == "createViewBinding" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java))
            } ?: return@forEach
            create.isAccessible = true
            attempt("${controller.simpleName}.createViewBinding") {
                val instance = allocate.invoke(unsafe, controller)
                val binding = create.invoke(instance, inflater, parent) as ViewBinding?
                // The controller's view is the binding's root: a new view, not the container it goes into.
                check(binding == null || binding.root !== parent) { "the binding's root is the container" }
                // Its state renderers find their views by id in that root.
                if (binding != null && instance is BaseMviController<*, *, *>) {
                    instance.createRenderers().forEach { it.bindView(binding.root) }
                }
            }
        }
        // Epoxy models build their views (custom views that inflate a layout into themselves).
        classes.filter { EpoxyModel::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) && it.name.endsWith("_") }
            .forEach { model ->
                val constructor = model.constructors.firstOrNull { it.parameterCount == 0 } ?: return@forEach
                val build: Method = model.getMethod("buildView", ViewGroup::class.java)
                attempt("${model.simpleName}.buildView") { build.invoke(constructor.newInstance(), parent) }
            }
        // What no binding reads still inflates.
        (layouts - read).forEach { layout ->
            attempt(layout) {
                inflater.inflate(layoutIds.getValue(layout), FrameLayout(activity), isMerge(layout))
            }
        }

        assertTrue(
            "${failures.size} layouts fail to inflate:\n" + failures.entries.joinToString("\n") { "${it.key}: ${it.value}" },
            failures.isEmpty()
        )
    }

    /** A layout whose root is `<merge>`: it inflates only into a parent. */
    private fun isMerge(layout: String) = File("src/main/res/layout/$layout.xml").readText().contains("<merge")

    /** The layout a binding class names: FooBarBinding reads foo_bar. */
    private fun layoutOf(name: String, layouts: Set<String>): String? {
        val snake = name.replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_").lowercase()
        return listOf(snake, snake.replace(Regex("(?<=[a-z])(?=[0-9])"), "_")).firstOrNull { it in layouts }
    }

    /** A class (by its path) of a library, whose classes share the app's class folder. */
    private fun isLibrary(path: String) = listOf(
            "android/", "androidx/", "com/google/", "com/airbnb/epoxy/", "io/", "kotlin/", "kotlinx/", "com/facebook/",
            "com/bluelinelabs/", "okhttp3/", "retrofit2/", "coil/", "com/squareup/", "org/", "com/journeyapps/", "nl/",
            "com/yandex/", "com/amplitude/", "com/appsflyer/", "com/huawei/", "com/jakewharton/", "com/hannesdorfmann/",
            "com/chauthai/", "com/github/", "com/redmadrobot/", "com/miui/", "a/", "jp/", "timber/", "META-INF/"
        ).any { path.startsWith(it) }

    /**
     * The app's own classes: those under the class folder of the app's R whose package is not a
     * library's.
     */
    private fun appClasses(): List<Class<*>> {
        val rClass = "ru/ralvodex/friendsclub/R.class"
        val root = File(javaClass.classLoader!!.getResource(rClass)!!.toURI().path.removeSuffix(rClass))
        val loader = javaClass.classLoader
        return root.walkTopDown()
            .filter { it.isFile && it.name.endsWith(".class") && '$' !in it.name }
            .map { it.relativeTo(root).path }
            .filter { path -> !isLibrary(path) }
            .mapNotNull { path -> runCatching { Class.forName(path.removeSuffix(".class").replace('/', '.'), false, loader) }.getOrNull() }
            .toList()
    }
}
