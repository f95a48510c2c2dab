package categories

import com.ai.chat.gpt.aichat.R
import com.ai.chat.gpt.aichat.main.ui.task.bean.CatBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The category chips of the task library; the selected one is drawn selected. */
class CategoryAdapter : BaseQuickAdapter<CatBean, BaseViewHolder>(R.layout.item_task_category) {
    override fun convert(holder: BaseViewHolder, item: CatBean) {
        holder.setText(R.id.tv_category_name, item.name)
        holder.itemView.isSelected = item.isSelected
    }
}
