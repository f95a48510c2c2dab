/*
 * Robolectric tests of the main screen's tasks tab, which loads categories and task prompts from a
 * language asset in the background. setUp stores the language "fr" and the key and IV from
 * StandInWorld in AppPrefs. showLibrary builds MainActivity and switches its bottom navigation to
 * the tasks tab. Each test then waits with await until loading has finished. The first test checks
 * the categories, filtering by tapping a category row, and that tapping a task row starts
 * ChatTaskActivity with the task as JSON. The second swaps the key and expects both view-model
 * lists and both adapters to stay empty.
 */
package com.ai.chat.gpt.aichat.main.ui.task

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.prefs.AppPrefs
import app.prefs.ServerSettings
import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.main.MainActivity
import com.ai.chat.gpt.aichat.main.ui.chat.activity.ChatTaskActivity
import com.ai.chat.gpt.aichat.main.ui.task.bean.TaskBean
import com.ai.chat.gpt.aichat.main.ui.task.vms.TaskViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInWorld
import testing.await

@RunWith(RobolectricTestRunner::class)
class TaskFragmentTest {
    @Before
    fun setUp() {
        // the language whose task asset ships (emoji_fr.dat)
        AppPrefs.getInstance().putString("key_cur_language", "fr")
        // The second test overwrites only KEY_KEY after this runs, so the IV it uses is still the
        // one set here.
        AppPrefs.getInstance().putString(ServerSettings.KEY_KEY, StandInWorld.KEY)
        AppPrefs.getInstance().putString(ServerSettings.KEY_IV, StandInWorld.IV)
    }

    /** The main screen's tasks tab. */
    private fun showLibrary(): Pair<AppCompatActivity, TaskFragment> {
        // setup() runs create, start and resume. Choosing the nav item only queues the fragment
        // switch, so the looper is idled before the container is looked up. The cast throws if
        // another fragment sits there.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = R.id.nav_tasks
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.main_container) as TaskFragment
    }

    /**
     * Rows get view holders only after a measure and layout pass. measure(0, 0) passes unspecified
     * specs, and the layout gives the list a 1080x1920 area, so rows bound inside that area can be
     * found. A row outside it gives null, and the !! throws.
     */
    private fun tapRow(activity: AppCompatActivity, listId: Int, position: Int) {
        val list = activity.findViewById<RecyclerView>(listId)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun listsTheAssetFiltersByCategoryAndOpensAPrompt() {
        val (activity, fragment) = showLibrary()
        // Loading finishes off the main thread, so the adapters are read only after await sees
        // categories.
        await { fragment.categoryAdapter.data.isNotEmpty() }
        // "All" comes first, then the asset's three categories; with "All" selected, all five
        // tasks are listed.
        assertEquals(listOf("All", "Écriture", "Travail", "Voyage"), fragment.categoryAdapter.data.map { it.name })
        assertEquals(5, fragment.taskAdapter.data.size)

        // Position 3 is "Voyage": tapping it leaves only that row selected and only its one prompt
        // listed.
        tapRow(activity, R.id.category_recycler_view, 3)
        assertEquals(listOf(false, false, false, true), fragment.categoryAdapter.data.map { it.isSelected })
        assertEquals(listOf("Propose un itinéraire de %s jours à %s."), fragment.taskAdapter.data.map { it.text })

        tapRow(activity, R.id.task_recycler_view, 0)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ChatTaskActivity::class.java.name, intent.component!!.className)
        // The extra holds a TaskBean as JSON; fastjson parses it back so its category and question
        // list can be compared.
        val task = JSON.parseObject(intent.getStringExtra("key_task_template"), TaskBean::class.java)
        assertEquals("Voyage", task.cat)
        assertEquals(listOf("Combien de jours dure ton voyage ?", "Quelle est ta destination ?"), task.questions)
    }

    @Test
    fun anAssetThatDoesNotDecryptLeavesTheListsEmpty() {
        AppPrefs.getInstance().putString(ServerSettings.KEY_KEY, "0123456789abcdef")
        val (_, fragment) = showLibrary()
        val viewModel = ViewModelProvider(fragment)[TaskViewModel::class.java]
        // A non-null value, even an empty list, marks that loading has ended.
        await { viewModel.categories.value != null }
        assertTrue(viewModel.categories.value!!.isEmpty() && viewModel.tasks.value!!.isEmpty())
        assertTrue(fragment.categoryAdapter.data.isEmpty() && fragment.taskAdapter.data.isEmpty())
    }
}
