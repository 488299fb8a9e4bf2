// Stands in for the app's backend server (which can't be had): the state it keeps while it runs,
// seeded from seed.json, and the work each route does on it.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

/** An answer: a status code and a JSON body, or the bytes of a file. */
internal class Reply(
    val status: Int,
    val json: JsonObject? = null,
    val bytes: ByteArray? = null,
    val contentType: String = "application/json; charset=utf-8",
    val fileName: String? = null
)

/** One request as the routes see it: query and form fields decoded, the JSON body as text. */
internal class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val body: String,
    val baseUrl: String
) {
    fun q(name: String): String = query[name] ?: ""
    fun f(name: String): String = form[name] ?: ""
    fun has(name: String): Boolean = query.containsKey(name)
}

internal fun ok(message: String, data: Any?): Reply =
    Reply(200, obj("success" to true, "message" to message, "data" to data))

/** A refusal the app reads from the body: HTTP 200 with success false. */
internal fun refused(message: String, data: Any? = JsonArray()): Reply =
    Reply(200, obj("success" to false, "message" to message, "data" to data))

/** A refusal the app must see as a failed call (non-2xx). */
internal fun failed(status: Int, message: String): Reply =
    Reply(status, obj("success" to false, "message" to message, "error" to message, "data" to JsonArray()))

internal class Store(private val seed: JsonObject) {

    private fun list(key: String): MutableList<JsonObject> =
        seed.getAsJsonArray(key)?.map { it.asJsonObject.copy() }?.toMutableList() ?: mutableListOf()

    private val permissions = list("permissions")
    private val roles = list("roles")
    private val users = list("users")
    private val plants = list("plants")
    private val plans = list("plans")
    private val topups = list("topups")
    private val postpaidPlans = list("postpaid_plans")
    private val beneficiaries = list("beneficiaries")
    private val recharges = list("recharges")
    private val meterReadings = list("meter_readings")
    private val deposits = list("cash_deposits")
    private val sites = list("rtsites")
    private val productions = list("rtsite_productions")
    private val dterrors = list("dterrors")
    private val complaints = list("complaints")
    private val questions = list("feedback_questions")
    private val feedback = list("feedback")
    private val locations: JsonObject = seed.getAsJsonObject("locations")?.copy() ?: JsonObject()
    private val buildingTypes: List<String> = seed.getAsJsonArray("building_types")?.map { it.asString } ?: emptyList()

    private val tokens = HashMap<String, Int>()
    private val files = HashMap<String, ByteArray>()

    private fun nextId(records: List<JsonObject>): Int = (records.maxOfOrNull { it.int("id") } ?: 0) + 1
    private fun byId(records: List<JsonObject>, id: String): JsonObject? {
        val n = id.trim().toWholeOrNull() ?: return null
        return records.firstOrNull { it.int("id") == n }
    }

    // ---------------------------------------------------------------- users and sessions

    fun userOf(token: String): JsonObject? = tokens[token]?.let { id -> users.firstOrNull { it.int("id") == id } }

    private fun role(user: JsonObject): JsonObject? = roles.firstOrNull { it.int("id") == user.int("role_id") }

    private fun userRecord(user: JsonObject, token: String): JsonObject {
        val role = role(user)
        val granted = role?.getAsJsonArray("permissions")?.map { it.asString } ?: emptyList()
        val items = granted.mapNotNull { name ->
            val p = permissions.firstOrNull { it.str("name") == name } ?: return@mapNotNull null
            obj(
                "id" to p.int("id"), "permission_id" to p.int("id"), "role_id" to role!!.int("id"),
                "name" to name, "guard_name" to "web",
                "created_at" to "2024-04-01 10:00:00", "updated_at" to "2024-04-01 10:00:00"
            )
        }
        return obj(
            "id" to user.int("id"), "name" to user.str("name"), "email" to user.str("email"),
            "token" to token, "role_id" to user.int("role_id"), "role_name" to (role?.str("name") ?: ""),
            "role_permissions" to items
        )
    }

    fun login(call: Call): Reply {
        val email = call.f("email").trim()
        val password = call.f("password")
        val fail = { message: String ->
            Reply(200, obj("success" to false, "message" to message, "data" to JsonArray(), "data2" to JsonObject()))
        }
        if (email.isEmpty() || password.isEmpty()) return fail("Email and password are required")
        val user = users.firstOrNull { it.str("email").equals(email, ignoreCase = true) && it.str("password") == password }
            ?: return fail("Invalid email or password")
        val token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "").take(8)
        tokens[token] = user.int("id")
        return Reply(200, obj(
            "success" to true, "message" to "Login successful",
            "data" to listOf(userRecord(user, token)), "data2" to JsonObject()
        ))
    }

    fun profile(user: JsonObject, token: String): Reply = ok("Profile", listOf(userRecord(user, token)))

    // ---------------------------------------------------------------- plants and customers

    private fun userPlants(user: JsonObject): List<JsonObject> {
        val ids = user.ints("plant_ids")
        return plants.filter { it.int("id") in ids }
    }

    private fun userPlant(user: JsonObject, code: String): JsonObject? =
        userPlants(user).firstOrNull { it.str("plant_id") == code.trim() }

    fun plantsOf(user: JsonObject, type: String?): Reply =
        ok("Plants", userPlants(user).filter { type == null || it.str("type") == type }.map { it.copy() })

    private fun plantName(code: String): String = plants.firstOrNull { it.str("plant_id") == code }?.str("plant_name") ?: ""

    private fun customersOf(plantCode: String, type: String): List<JsonObject> =
        beneficiaries.filter { it.str("plant_id") == plantCode && it.str("type") == type }

    private fun visibleCustomer(user: JsonObject, id: String): JsonObject? {
        val b = byId(beneficiaries, id) ?: return null
        return if (userPlant(user, b.str("plant_id")) != null) b else null
    }

    private fun currentPlan(b: JsonObject): String = if (b.str("type") == "postpaid")
        postpaidPlans.firstOrNull { it.int("id") == b.int("existing_plan_id") }?.str("plan_amount") ?: ""
    else
        plans.firstOrNull { it.int("id") == b.int("existing_plan_id") }?.str("amount") ?: ""

    private fun customerOut(b: JsonObject): JsonObject = b.copy()
        .put("plant_name", plantName(b.str("plant_id")))
        .put("plant", plantName(b.str("plant_id")))
        .put("current_plan", currentPlan(b))
        .put("due_balance_amount", b.int("due_amount") - b.int("balance_amount"))

    /** With the customer's transactions: their recharges and, for a postpaid one, their bills and payments. */
    private fun customerDetails(b: JsonObject): JsonObject = customerOut(b).put(
        "recharges", recharges.filter { it.int("beneficiary_id") == b.int("id") }
            .sortedByDescending { it.int("id") }.map { rechargeOut(it) } +
            (if (b.str("type") == "postpaid") ledger(b).map { it.copy() } else emptyList())
    )

    /** The app's "active_users"/"inactive_users" (or "active"/"inactive") filter on status,
     *  "connected"/"disconnected" on service status; "all_users" or anything else takes all. */
    private fun statusFilter(list: List<JsonObject>, status: String): List<JsonObject> {
        val s = status.trim().lowercase(Locale.ROOT).removeSuffix("_users")
        return when (s) {
            "active", "inactive" -> list.filter { it.str("status").equals(s, ignoreCase = true) }
            "connected", "disconnected" -> list.filter { it.str("service_status").equals(s, ignoreCase = true) }
            else -> list
        }
    }

    fun customers(user: JsonObject, call: Call, type: String): Reply {
        val plant = userPlant(user, call.q("plant_id")) ?: return ok("No beneficiaries for this plant", JsonArray())
        val list = statusFilter(customersOf(plant.str("plant_id"), type), call.q("status"))
        return ok("Beneficiaries", list.map { customerOut(it) })
    }

    fun customer(user: JsonObject, id: String, type: String?): Reply {
        val b = visibleCustomer(user, id)?.takeIf { type == null || it.str("type") == type }
            ?: return failed(404, "Beneficiary not found")
        return ok("Beneficiary", listOf(customerDetails(b)))
    }

    fun changeServiceStatus(user: JsonObject, call: Call): Reply {
        val b = visibleCustomer(user, call.f("beneficiary_id")) ?: return failed(404, "Beneficiary not found")
        val status = call.f("service_status").trim()
        if (status.isEmpty()) return failed(422, "The service status is required")
        b.put("service_status", status).put("updated_at", now())
        return ok("Service status of ${b.str("beneficiary_name")} changed to $status", listOf(customerOut(b)))
    }

    // ---------------------------------------------------------------- plans and recharges

    fun plans(): Reply = ok("Plans", plans.map { it.copy() })

    fun plan(id: String): Reply {
        val p = byId(plans, id) ?: return failed(404, "Plan not found")
        return ok("Plan", listOf(p.copy()))
    }

    fun topups(): Reply = ok("Top-ups", topups.map { it.copy() })

    fun postpaidPlans(): Reply = ok("Postpaid plans", postpaidPlans.map { it.copy() })

    private fun rechargeOut(r: JsonObject): JsonObject {
        val plan = plans.firstOrNull { it.int("id") == r.int("plan_id") }
        val topup = if (r.str("recharge_type") == "topup" && r.str("topup_id").isNotBlank()) byId(topups, r.str("topup_id")) else null
        val b = beneficiaries.firstOrNull { it.int("id") == r.int("beneficiary_id") }
        return r.copy()
            .put("plan_name", plan?.str("plan_name") ?: "")
            .put("amount", plan?.int("amount") ?: 0)
            .put("hours", plan?.int("hours") ?: 0)
            .put("wattage", plan?.int("wattage") ?: 0)
            .put("topup_amount", if (r.str("recharge_type") == "topup") (topup?.int("amount") ?: r.int("charge")) else 0)
            .put("topup_unit", topup?.int("unit") ?: 0)
            .put("beneficiary_name", b?.str("beneficiary_name") ?: "")
            .put("meter_no", b?.str("meter_no") ?: "")
            .put("plant_id", b?.str("plant_id") ?: "")
            .put("plant_name", plantName(b?.str("plant_id") ?: ""))
    }

    /**
     * A plan recharge or a top-up. The customer owes their due plus the charge (the plan's or the
     * top-up's amount) less their balance and the discount; what the payment leaves is the new due,
     * what it exceeds that by is the new balance.
     */
    fun recharge(user: JsonObject, call: Call): Reply {
        val b = visibleCustomer(user, call.f("beneficiary_id")) ?: return refused("Beneficiary not found")
        val paid = call.f("recharge_amount").toWholeOrNull()
        if (paid == null || paid < 0) return refused("The recharge amount must be a whole number")
        val discount = if (call.f("discount").isBlank()) 0 else call.f("discount").toWholeOrNull()
        if (discount == null || discount < 0) return refused("The discount must be a whole number")
        val type = call.f("recharge_type").trim().lowercase(Locale.ROOT)
        val charge: Int
        var planId = b.int("existing_plan_id")
        var topupId = ""
        when (type) {
            "plan" -> {
                val plan = byId(plans, call.f("plan_id")) ?: return refused("Unknown plan")
                charge = plan.int("amount")
                planId = plan.int("id")
            }
            "topup" -> {
                // Paid in full when bought. An id whose top-up costs another amount (the app sends the
                // plan id until a top-up is picked) makes it a top-up of the amount paid.
                val topup = byId(topups, call.f("topup_id"))?.takeIf { it.int("amount") == paid }
                charge = paid
                topupId = topup?.str("id") ?: ""
            }
            else -> return refused("Unknown recharge type")
        }
        val cycle = parseDay(call.f("due_date"))
        if (type == "plan" && cycle == null) return refused("The billing cycle date is invalid")
        val rechargeDate = parseDay(call.f("recharge_date")) ?: LocalDate.now()

        val owed = b.int("due_amount") - b.int("balance_amount") + charge - discount - paid
        val due = maxOf(owed, 0)
        val balance = maxOf(-owed, 0)
        b.put("due_amount", due).put("balance_amount", balance).put("updated_at", now())
        if (type == "plan" && b.str("type") == "prepaid") {
            b.put("existing_plan_id", planId).put("due_date", cycle!!.plusMonths(1).format(DAY))
        }
        val record = obj(
            "id" to nextId(recharges), "beneficiary_id" to b.int("id"), "recharge_type" to type,
            "plan_id" to planId, "topup_id" to topupId, "charge" to charge, "recharge_amount" to paid,
            "recharge_date" to rechargeDate.format(DAY), "due_date" to (cycle ?: rechargeDate).format(DAY),
            "due_amount" to due, "balance_amount" to balance, "discount" to discount,
            "added_by" to user.int("id"), "latitude" to call.f("latitude"), "longitude" to call.f("longitude"),
            "area" to call.f("area"), "remarks" to call.f("remarks"), "receipt_no" to call.f("receipt_no"),
            "created_at" to now(), "updated_at" to now()
        )
        recharges.add(record)
        val what = if (type == "plan") "Recharge" else "Top-up"
        return ok(
            "$what of ₹$paid saved for ${b.str("beneficiary_name")}. Due ₹$due, balance ₹$balance.",
            listOf(rechargeOut(record))
        )
    }

    // ---------------------------------------------------------------- monthly status and summaries

    private fun period(call: Call): YearMonth? {
        val m = call.f("month").toWholeOrNull()
        val y = call.f("year").toWholeOrNull()
        if (call.f("month").isBlank() && call.f("year").isBlank()) return YearMonth.now()
        if (m == null || y == null || m !in 1..12) return null
        return YearMonth.of(y, m)
    }

    private val paymentStatuses = setOf("Bill Payment", "Discount Payment")

    /** Paid for the month: a plan recharge for a billing cycle in it, or a bill payment made in it. */
    private fun paidIn(b: JsonObject, p: YearMonth): Boolean =
        recharges.any {
            it.int("beneficiary_id") == b.int("id") && it.str("recharge_type") == "plan" &&
                inMonth(it.str("due_date"), p.year, p.monthValue)
        } || meterReadings.any {
            it.int("beneficiary_id") == b.int("id") && it.str("status") in paymentStatuses &&
                inMonth(it.str("meter_reading_recharge_date"), p.year, p.monthValue)
        }

    fun rechargeSummary(user: JsonObject, call: Call, type: String): Reply {
        val p = period(call) ?: return refused("The month or year is invalid")
        val rows = userPlants(user).filter { it.str("type") == type }.map { plant ->
            val list = customersOf(plant.str("plant_id"), type)
            val paid = list.count { paidIn(it, p) }
            val monthRecharges = recharges.filter { r ->
                list.any { it.int("id") == r.int("beneficiary_id") } && inMonth(r.str("due_date"), p.year, p.monthValue)
            }
            obj(
                "id" to plant.int("id"), "plant_id" to plant.str("plant_id"), "plant_name" to plant.str("plant_name"),
                "total_beneficiary" to list.size, "recharged_beneficiary" to paid,
                "not_recharged_beneficiary" to list.size - paid,
                "recharge_data" to monthRecharges.map { rechargeOut(it) }
            )
        }
        return ok("Monthly status", rows)
    }

    fun rechargedCustomers(user: JsonObject, call: Call, type: String): Reply {
        val p = period(call) ?: return refused("The month or year is invalid")
        val plant = userPlant(user, call.f("plant_id")) ?: return ok("No beneficiaries for this plant", JsonArray())
        val kind = call.f("type").trim().lowercase(Locale.ROOT)
        val list = customersOf(plant.str("plant_id"), type).filter {
            when {
                kind.contains("not") -> !paidIn(it, p)
                kind.contains("recharged") || kind.contains("paid") -> paidIn(it, p)
                else -> true
            }
        }
        return ok("Beneficiaries", list.map { customerOut(it) })
    }

    fun plantSummary(user: JsonObject, call: Call, type: String): Reply {
        val p = period(call) ?: return refused("The month or year is invalid")
        val rows = userPlants(user).filter { it.str("type") == type }.map { plant ->
            val list = customersOf(plant.str("plant_id"), type)
            val active = list.count { it.str("status").equals("active", ignoreCase = true) }
            val paid = list.count { paidIn(it, p) }
            obj(
                "id" to plant.int("id"), "plant_id" to plant.str("plant_id"), "plant_name" to plant.str("plant_name"),
                "total_beneficiary" to list.size, "active_beneficiary" to active,
                "inactive_beneficiary" to list.size - active, "recharged_beneficiary" to paid,
                "not_recharged_beneficiary" to list.size - paid
            )
        }
        return ok("Plant wise summary", rows)
    }

    // ---------------------------------------------------------------- cash

    private fun range(call: Call): Pair<LocalDate, LocalDate>? {
        val from = parseDay(call.f("from_date")) ?: return null
        val to = parseDay(call.f("to_date")) ?: return null
        return if (from.isAfter(to)) null else from to to
    }

    private fun within(text: String, r: Pair<LocalDate, LocalDate>): Boolean {
        val d = parseDay(text) ?: return false
        return !d.isBefore(r.first) && !d.isAfter(r.second)
    }

    /** Every recharge and top-up collected from a plant's customers between two dates. */
    fun cashStatement(user: JsonObject, call: Call): Reply {
        val r = range(call) ?: return failed(422, "Choose a from date on or before the to date")
        val plant = userPlant(user, call.f("plant_id")) ?: return ok("No collections", JsonArray())
        val ids = beneficiaries.filter { it.str("plant_id") == plant.str("plant_id") }.map { it.int("id") }
        val rows = recharges.filter { it.int("beneficiary_id") in ids && within(it.str("recharge_date"), r) }
            .sortedBy { it.str("recharge_date") + "%08d".format(it.int("id")) }
        return ok("Cash statement", rows.map { rechargeOut(it) })
    }

    private fun depositOut(d: JsonObject): JsonObject = d.copy().put("plant_name", plantName(d.str("plant_id")))

    /** The postpaid cash deposits of a plant between two dates. */
    fun postpaidCashStatement(user: JsonObject, call: Call): Reply {
        val r = range(call) ?: return failed(422, "Choose a from date on or before the to date")
        val plant = userPlant(user, call.f("plant_id")) ?: return ok("No deposits", JsonArray())
        val rows = deposits.filter {
            it.str("kind") == "postpaid" && it.str("plant_id") == plant.str("plant_id") && within(it.str("deposite_date"), r)
        }.sortedBy { it.str("deposite_date") + "%08d".format(it.int("id")) }
        return ok("Cash deposits", rows.map { depositOut(it) })
    }

    /** Refusals are non-2xx: the app reads data[0] of every 2xx answer. */
    fun saveDeposit(user: JsonObject, call: Call, kind: String): Reply {
        val plant = userPlant(user, call.f("plant_id")) ?: return failed(422, "Unknown plant")
        val amount = call.f("deposite_amount").toWholeOrNull()
        if (amount == null || amount <= 0) return failed(422, "The deposit amount must be a whole number above zero")
        val date = parseDay(call.f("deposite_date")) ?: return failed(422, "The deposit date is invalid")
        if (date.isAfter(LocalDate.now())) return failed(422, "The deposit date can't be in the future")
        if (call.f("bank").isBlank()) return failed(422, "The bank is required")
        if (call.f("cash_receipt").isBlank()) return failed(422, "The receipt photo is required")
        val d = obj(
            "id" to nextId(deposits), "kind" to kind, "plant_id" to plant.str("plant_id"), "bank" to call.f("bank"),
            "deposite_amount" to amount, "deposite_date" to date.format(DAY), "cash_receipt" to call.f("cash_receipt"),
            "account_number" to call.f("account_number"), "account_holder_name" to call.f("account_holder_name"),
            "ifsc_code" to call.f("ifsc_code"), "branch_name" to call.f("branch_name"),
            "created_by" to user.int("id"), "created_at" to now(), "updated_at" to now()
        )
        deposits.add(d)
        return ok("Cash deposit of ₹$amount for ${plant.str("plant_name")} saved", listOf(depositOut(d)))
    }

    fun deposits(user: JsonObject, call: Call, kind: String): Reply {
        val codes = userPlants(user).map { it.str("plant_id") }
        val rows = deposits.filter {
            it.str("kind") == kind && it.str("plant_id") in codes &&
                (call.q("plant_id").isEmpty() || it.str("plant_id") == call.q("plant_id"))
        }
        return ok("Cash deposits", rows.map { depositOut(it) })
    }

    // ---------------------------------------------------------------- postpaid meter readings and bills

    private fun ledger(b: JsonObject): List<JsonObject> =
        meterReadings.filter { it.int("beneficiary_id") == b.int("id") }.sortedByDescending { it.int("id") }

    fun meterReadings(user: JsonObject, call: Call): Reply {
        val b = visibleCustomer(user, call.q("beneficiary_id")) ?: return failed(404, "Beneficiary not found")
        val rows = ledger(b)
        val shown = if (call.has("get_beneficiary_all_reading")) rows else rows.take(1)
        return ok("Meter readings", shown.map { it.copy() })
    }

    /**
     * A reading bills the units used since the last one: the plan amount covers its free units,
     * each further unit costs the unit price. The bill adds to what the customer already owes.
     */
    fun postMeterReading(user: JsonObject, call: Call): Reply {
        val b = visibleCustomer(user, call.f("beneficiary_id"))?.takeIf { it.str("type") == "postpaid" }
            ?: return refused("Postpaid beneficiary not found")
        val plan = (if (call.f("plan_id").isBlank()) byId(postpaidPlans, b.str("existing_plan_id"))
            else byId(postpaidPlans, call.f("plan_id"))) ?: return refused("Unknown postpaid plan")
        val reading = call.f("current_meter_reading").toWholeOrNull()
            ?: return refused("The meter reading must be a whole number")
        val last = b.str("curr_meter_reading").toWholeOrNull() ?: 0
        if (reading < last) return refused("The meter reading can't be less than the last reading ($last)")

        val consumption = reading - last
        val billable = maxOf(consumption - plan.int("free_unit"), 0)
        val unitCharge = billable * plan.int("unit_price")
        val total = plan.int("plan_amount") + unitCharge
        val owed = b.int("due_amount") - b.int("balance_amount") + total
        val due = maxOf(owed, 0)
        val stamp = now()
        val lastDay = LocalDate.now().plusDays(15).format(DAY)
        val row = obj(
            "id" to nextId(meterReadings), "beneficiary_id" to b.int("id"), "beneficiary_name" to b.str("beneficiary_name"),
            "plan_id" to plan.int("id"), "plan_name" to plan.str("plan_name"), "plan_amount" to plan.int("plan_amount"),
            "free_unit" to plan.int("free_unit"), "unit_price" to plan.int("unit_price"),
            "last_meter_reading" to last.toString(), "current_meter_reading" to reading.toString(),
            "meter_reading_at_month_start" to last, "meter_reading_at_month_end" to reading,
            "consumption" to consumption, "billable_unit" to billable, "billable_unit_charge" to unitCharge,
            "total_charge" to total, "due_amount" to due, "paid_amount" to 0, "discount" to 0,
            "status" to "Bill Generated",
            "month" to YearMonth.now().format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)),
            "meter_reading_date" to stamp, "meter_reading_recharge_date" to stamp,
            "start_due_date" to today(), "end_due_date" to lastDay, "payment_last_date" to lastDay,
            "remarks" to call.f("remarks"), "receipt_no" to "", "created_by" to user.int("id"),
            "created_at" to stamp, "updated_at" to stamp
        )
        meterReadings.add(row)
        b.put("curr_meter_reading", reading.toString()).put("existing_plan_id", plan.int("id"))
            .put("due_amount", due).put("balance_amount", maxOf(-owed, 0))
            .put("due_date", lastDay).put("updated_at", stamp)
        return ok(
            "Meter reading $reading saved for ${b.str("beneficiary_name")}: $consumption units, bill ₹$total, due ₹$due by $lastDay.",
            listOf(row.copy())
        )
    }

    /** A payment (or discount) against what the customer owes, written to the ledger as its own row. */
    fun billPayment(user: JsonObject, call: Call): Reply {
        val b = visibleCustomer(user, call.f("beneficiary_id"))?.takeIf { it.str("type") == "postpaid" }
            ?: return refused("Postpaid beneficiary not found")
        val paid = if (call.f("paid_amount").isBlank()) 0 else call.f("paid_amount").toWholeOrNull()
        val discount = if (call.f("discount").isBlank()) 0 else call.f("discount").toWholeOrNull()
        if (paid == null || paid < 0 || discount == null || discount < 0)
            return refused("The paid amount and discount must be whole numbers")
        if (paid == 0 && discount == 0) return refused("Enter a paid amount or a discount")
        val bill = ledger(b).firstOrNull() ?: return refused("No bill found for ${b.str("beneficiary_name")}")

        val owed = b.int("due_amount") - b.int("balance_amount") - paid - discount
        val due = maxOf(owed, 0)
        val stamp = now()
        val row = bill.copy()
            .put("id", nextId(meterReadings)).put("status", if (paid > 0) "Bill Payment" else "Discount Payment")
            .put("paid_amount", paid).put("discount", discount).put("due_amount", due)
            .put("meter_reading_date", stamp).put("meter_reading_recharge_date", stamp)
            .put("remarks", call.f("remarks")).put("receipt_no", call.f("receipt_no"))
            .put("created_by", user.int("id")).put("created_at", stamp).put("updated_at", stamp)
        meterReadings.add(row)
        b.put("due_amount", due).put("balance_amount", maxOf(-owed, 0)).put("updated_at", stamp)
        return ok("Payment of ₹$paid received from ${b.str("beneficiary_name")}. Due now ₹$due.", listOf(row.copy()))
    }

    // ---------------------------------------------------------------- reports

    private fun link(call: Call, name: String, bytes: ByteArray): JsonObject {
        val file = name + "-" + UUID.randomUUID().toString().take(8) + ".xlsx"
        files[file] = bytes
        return obj("download_link" to "${call.baseUrl}/downloads/$file")
    }

    fun file(name: String): Reply {
        val bytes = files[name] ?: return failed(404, "File not found")
        return Reply(200, bytes = bytes, fileName = name,
            contentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
    }

    private fun wanted(status: String, paid: Boolean): Boolean {
        val s = status.trim().lowercase(Locale.ROOT)
        return when {
            s.contains("not") || s.contains("unpaid") || s.contains("pending") -> !paid
            s.contains("recharged") || s.contains("paid") -> paid
            else -> true
        }
    }

    /** Prepaid collections of the chosen plants for a billing month. */
    fun collectionsReport(user: JsonObject, call: Call): Reply {
        val p = period(call) ?: return refused("The month or year is invalid", JsonObject())
        val chosen = call.f("plant_id").split(",").mapNotNull { userPlant(user, it) }
        if (chosen.isEmpty()) return refused("Select at least one plant", JsonObject())
        val rows = mutableListOf<List<Any?>>()
        chosen.forEach { plant ->
            customersOf(plant.str("plant_id"), "prepaid").forEach { b ->
                val paid = recharges.filter {
                    it.int("beneficiary_id") == b.int("id") && it.str("recharge_type") == "plan" &&
                        inMonth(it.str("due_date"), p.year, p.monthValue)
                }
                if (wanted(call.f("status"), paid.isNotEmpty())) rows.add(listOf(
                    plant.str("plant_id"), plant.str("plant_name"), b.int("id"), b.str("beneficiary_name"),
                    b.str("meter_no"), currentPlan(b), paid.joinToString(", ") { it.str("recharge_date") },
                    paid.sumOf { it.int("recharge_amount") }, b.int("due_amount"), b.int("balance_amount"),
                    if (paid.isNotEmpty()) "Recharged" else "Not recharged"
                ))
            }
        }
        val bytes = Xlsx.build("Collections", listOf("Plant ID", "Plant", "Beneficiary ID", "Beneficiary", "Meter No",
            "Plan Amount", "Recharge Date", "Amount Received", "Due Amount", "Balance Amount", "Status"), rows)
        return ok("Report ready", link(call, "collections-$p", bytes))
    }

    /** Postpaid bills and payments of the chosen plants for a month. */
    fun postpaidCollectionsReport(user: JsonObject, call: Call): Reply {
        val p = period(call) ?: return refused("The month or year is invalid", JsonObject())
        val chosen = call.f("plant_id").split(",").mapNotNull { userPlant(user, it) }
        if (chosen.isEmpty()) return refused("Select at least one plant", JsonObject())
        val rows = mutableListOf<List<Any?>>()
        chosen.forEach { plant ->
            customersOf(plant.str("plant_id"), "postpaid").forEach { b ->
                val entries = ledger(b)
                val reading = entries.firstOrNull {
                    it.str("status") !in paymentStatuses && inMonth(it.str("meter_reading_date"), p.year, p.monthValue)
                }
                val payments = entries.filter {
                    it.str("status") in paymentStatuses && inMonth(it.str("meter_reading_recharge_date"), p.year, p.monthValue)
                }
                if (wanted(call.f("status"), payments.isNotEmpty())) rows.add(listOf(
                    plant.str("plant_id"), plant.str("plant_name"), b.int("id"), b.str("beneficiary_name"), b.str("meter_no"),
                    reading?.int("meter_reading_at_month_start"), reading?.int("meter_reading_at_month_end"),
                    reading?.int("consumption"), reading?.int("total_charge"),
                    payments.sumOf { it.int("paid_amount") }, payments.sumOf { it.int("discount") }, b.int("due_amount"),
                    if (payments.isNotEmpty()) "Paid" else "Not paid"
                ))
            }
        }
        val bytes = Xlsx.build("Postpaid collections", listOf("Plant ID", "Plant", "Beneficiary ID", "Beneficiary",
            "Meter No", "Previous Reading", "Current Reading", "Units", "Bill Amount", "Paid", "Discount", "Due Amount",
            "Status"), rows)
        return ok("Report ready", link(call, "postpaid-collections-$p", bytes))
    }

    // ---------------------------------------------------------------- locations

    private fun children(level: Int, parent: String): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: com.google.gson.JsonElement, depth: Int) {
            if (!node.isJsonObject) return
            node.asJsonObject.entrySet().forEach { (name, child) ->
                if (depth == level - 1 && name.equals(parent.trim(), ignoreCase = true)) {
                    if (child.isJsonObject) out.addAll(child.asJsonObject.keySet())
                    else child.asJsonArray.forEach { out.add(it.asString) }
                } else walk(child, depth + 1)
            }
        }
        walk(locations, 0)
        return out.distinct()
    }

    fun states(): Reply = ok("States", locations.keySet().toList())
    fun districts(state: String): Reply = ok("Districts", children(1, state))
    fun blocks(district: String): Reply = ok("Blocks", children(2, district))
    fun gps(block: String): Reply = ok("GPs", children(3, block))
    fun villages(gp: String): Reply = ok("Villages", children(4, gp))
    fun buildingTypes(): Reply = ok("Building types", buildingTypes)

    // ---------------------------------------------------------------- rooftop sites

    private fun userSites(user: JsonObject): List<JsonObject> =
        sites.filter { user.int("id") in it.ints("user_ids") }

    private fun siteOut(s: JsonObject): JsonObject {
        val o = s.copy()
        o.remove("user_ids")
        listOf("due_amount", "balance_amount").forEach { if (!o.has(it)) o.put(it, 0) }
        listOf("existing_plan_id", "due_date", "billable", "plant", "connection_date", "service_status")
            .forEach { if (!o.has(it)) o.put(it, "") }
        if (!o.has("status")) o.put("status", "active")
        return o
    }

    fun userSitesReply(user: JsonObject): Reply = ok("Sites", userSites(user).map { siteOut(it) })

    fun siteQuery(user: JsonObject, call: Call): Reply {
        if (call.q("id").isNotEmpty()) {
            val s = byId(sites, call.q("id"))?.takeIf { it in userSites(user) } ?: return failed(404, "Site not found")
            return ok("Site", listOf(siteOut(s)))
        }
        if (call.has("download")) {
            val rows = userSites(user).map { s ->
                listOf<Any?>(s.str("unique_id"), s.str("site_name"), s.str("building_type"), s.str("state"),
                    s.str("district"), s.str("block"), s.str("g_p"), s.str("village"), s.int("capacity"),
                    s.int("battery_capacity_ah"), s.int("pv_modules_count"), s.str("cantact_person"), s.str("phone_no"),
                    s.str("activation_date"), s.str("sponsored_by"), s.str("amc_status"))
            }
            val bytes = Xlsx.build("Rooftop sites", listOf("Site ID", "Site", "Building Type", "State", "District",
                "Block", "GP", "Village", "Capacity (kW)", "Battery (Ah)", "PV Modules", "Contact Person", "Phone",
                "Activation Date", "Sponsored By", "AMC Status"), rows)
            return ok("Report ready", link(call, "rooftop-sites", bytes))
        }
        return userSitesReply(user)
    }

    private val siteWholeNumbers = listOf("capacity", "battery_capacity_ah", "battery_capacity_vdc", "pv_modules_count",
        "pv_modules_wp", "inverter_pvc_count", "inverter_pvc_kva", "charge_controller")

    fun addSite(user: JsonObject, call: Call): Reply {
        val name = call.f("site_name").trim()
        if (name.isEmpty()) return refused("The site name is required")
        listOf("state", "district", "block", "g_p", "village").forEach {
            if (call.f(it).isBlank()) return refused("The ${it.replace("g_p", "GP")} is required")
        }
        if (sites.any { it.str("site_name").equals(name, ignoreCase = true) && it.str("village") == call.f("village") })
            return refused("A site named $name already exists in ${call.f("village")}")
        val id = nextId(sites)
        val s = obj("id" to id, "unique_id" to "RT-%04d".format(id))
        call.form.forEach { (k, v) -> s.put(k, v) }
        for (k in siteWholeNumbers) {
            val text = call.f(k)
            val n = if (text.isBlank()) 0 else text.toWholeOrNull() ?: return refused("The $k must be a whole number")
            s.put(k, n)
        }
        s.put("mobile", call.f("phone_no")).put("user_ids", listOf(user.int("id"))).put("created_by", user.int("id"))
            .put("created_at", now()).put("updated_at", now())
        sites.add(s)
        return ok("Site $name added", listOf(siteOut(s)))
    }

    fun addProduction(user: JsonObject, call: Call): Reply {
        val site = byId(sites, call.f("r_t_site_id"))?.takeIf { it in userSites(user) } ?: return refused("Select a site")
        val month = call.f("data_month").trim()
        if (month.isEmpty()) return refused("Select the month")
        val generated = call.f("power_generated").trim()
        val consumed = call.f("power_consumed").trim()
        if (generated.toDoubleOrNull() == null || consumed.toDoubleOrNull() == null)
            return refused("Enter the power generated and consumed as numbers")
        if (productions.any { it.int("r_t_site_id") == site.int("id") && it.str("data_month") == month })
            return refused("Metering for ${site.str("site_name")} ($month) is already saved")
        val p = obj(
            "id" to nextId(productions), "r_t_site_id" to site.int("id"), "data_month" to month,
            "power_generated" to generated, "power_consumed" to consumed, "remarks" to call.f("remarks"),
            "created_by" to user.int("id"), "created_at" to now(), "updated_at" to now()
        )
        productions.add(p)
        return ok("Metering for ${site.str("site_name")} ($month) saved", listOf(p.copy().put("site_name", site.str("site_name"))))
    }

    fun productions(user: JsonObject, call: Call): Reply {
        val mine = userSites(user).map { it.int("id") }
        val rows = productions.filter {
            it.int("r_t_site_id") in mine && (call.q("r_t_site_id").isEmpty() || it.str("r_t_site_id") == call.q("r_t_site_id"))
        }
        return ok("Metering", rows.map { it.copy() })
    }

    // ---------------------------------------------------------------- complaints

    fun reasons(): Reply = ok("Reasons", dterrors.map { it.copy() })

    private fun userName(id: Int): String = users.firstOrNull { it.int("id") == id }?.str("name") ?: ""

    private fun complaintOut(c: JsonObject): JsonObject = c.copy()
        .put("error_type", dterrors.firstOrNull { it.int("id") == c.int("dt_error_id") }?.str("error_type") ?: "")
        .put("site_name", sites.firstOrNull { it.int("id") == c.int("r_t_site_id") }?.str("site_name") ?: "")
        .put("created_name", userName(c.int("created_by")))
        .put("updated_name", userName(c.int("updated_by")))

    private fun userComplaints(user: JsonObject): List<JsonObject> {
        val mine = userSites(user).map { it.int("id") }
        return complaints.filter { it.int("r_t_site_id") in mine }
    }

    fun complaints(user: JsonObject, call: Call): Reply {
        val status = call.q("issue_status").trim()
        val rows = userComplaints(user).filter { status.isEmpty() || it.str("issue_status").equals(status, ignoreCase = true) }
            .sortedByDescending { it.int("id") }
        return ok("Complaints", rows.map { complaintOut(it) })
    }

    fun addComplaint(user: JsonObject, call: Call): Reply {
        val site = byId(sites, call.f("r_t_site_id"))?.takeIf { it in userSites(user) } ?: return refused("Select a site")
        val reason = byId(dterrors, call.f("dt_error_id")) ?: return refused("Select a reason")
        val received = parseStamp(call.f("complaint_received")) ?: return refused("Enter the complaint date and time")
        val collected = parseStamp(call.f("data_collection_date")) ?: received
        val breakdown = parseStamp(call.f("breakdown_time"))
        if (breakdown != null && breakdown.isAfter(received)) return refused("The breakdown can't be after the complaint")
        val c = obj(
            "id" to nextId(complaints), "r_t_site_id" to site.int("id"), "dt_error_id" to reason.int("id"),
            "data_collection_date" to collected.format(STAMP), "complaint_received" to received.format(STAMP),
            "breakdown_time" to (breakdown?.format(STAMP) ?: ""), "services_resumed" to "", "breakdown_duration" to "",
            "issue_status" to "Pending", "remarks" to call.f("remarks"), "created_by" to user.int("id"), "updated_by" to 0,
            "created_at" to now(), "updated_at" to now()
        )
        complaints.add(c)
        return ok("Complaint ${c.int("id")} registered for ${site.str("site_name")}", listOf(complaintOut(c)))
    }

    fun updateComplaint(user: JsonObject, call: Call): Reply {
        val c = byId(complaints, call.f("complaint_id"))?.takeIf { it in userComplaints(user) }
            ?: return refused("Complaint not found")
        val status = call.f("issue_status").trim()
        if (status.isEmpty()) return refused("The issue status is required")
        val resumed = parseStamp(call.f("services_resumed"))
        if (status.equals("Resolved", ignoreCase = true)) {
            if (resumed == null) return refused("Enter when the service resumed")
            val received = parseStamp(c.str("complaint_received"))
            if (received != null && resumed.isBefore(received)) return refused("The service can't resume before the complaint")
            val from = parseStamp(c.str("breakdown_time")) ?: received
            if (from != null) {
                val minutes = java.time.Duration.between(from, resumed).toMinutes()
                c.put("breakdown_duration", "%d:%02d".format(minutes / 60, minutes % 60))
            }
        }
        c.put("issue_status", status).put("services_resumed", resumed?.format(STAMP) ?: c.str("services_resumed"))
            .put("updated_by", user.int("id")).put("updated_at", now())
        if (call.f("remarks").isNotBlank()) c.put("remarks", call.f("remarks"))
        return ok("Complaint ${c.int("id")} marked $status", listOf(complaintOut(c)))
    }

    fun complaintsReport(user: JsonObject, call: Call): Reply {
        val r = range(call) ?: return refused("Choose a from date on or before the to date", JsonObject())
        val status = call.f("issue_status").trim()
        val rows = userComplaints(user).filter {
            (status.isEmpty() || it.str("issue_status").equals(status, ignoreCase = true)) &&
                within(it.str("complaint_received"), r)
        }.sortedBy { it.int("id") }.map { complaintOut(it) }.map { c ->
            listOf<Any?>(c.int("id"), c.str("site_name"), c.str("error_type"), c.str("complaint_received"),
                c.str("breakdown_time"), c.str("services_resumed"), c.str("breakdown_duration"), c.str("issue_status"),
                c.str("remarks"), c.str("created_name"), c.str("updated_name"))
        }
        val bytes = Xlsx.build("Complaints", listOf("Complaint ID", "Site", "Reason", "Received", "Breakdown",
            "Service Resumed", "Breakdown Duration", "Status", "Remarks", "Raised By", "Updated By"), rows)
        return ok("Report ready", link(call, "complaints-${status.ifEmpty { "all" }.lowercase(Locale.ROOT)}", bytes))
    }

    // ---------------------------------------------------------------- plant data validation (feedback)

    fun questions(): List<JsonObject> = questions.map { it.copy() }

    private val dateQuestion: JsonObject? get() = questions.firstOrNull { it.str("question_type") == "date" }

    fun submittedDates(call: Call): Reply {
        val plant = call.q("plant_id").toWholeOrNull() ?: return failed(422, "The plant is required")
        val dates = feedback.filter { it.int("plant_id") == plant }.sortedBy { it.str("date") }.map {
            obj("question" to (dateQuestion?.str("question") ?: "Date"),
                "submitted_date" to it.str("date"), "submission_date" to it.str("submission_date"))
        }
        return Reply(200, obj("success" to true, "message" to "Submitted dates", "feedback_dates" to dates))
    }

    fun submitted(user: JsonObject, call: Call): Reply {
        val plant = call.q("plant_id").toWholeOrNull()
        val by = call.q("answer_by").toWholeOrNull() ?: user.int("id")
        val entry = feedback.firstOrNull {
            it.int("plant_id") == plant && it.str("date") == call.q("date_on").trim() && it.int("answered_by") == by
        } ?: return failed(404, "No data submitted by you for this plant on ${call.q("date_on")}")
        val answers = entry.getAsJsonObject("answers")
        val list = questions.map { q ->
            val a = answers.get(q.str("id"))
            q.copy().put("answer", if (a == null || a.isJsonNull) null else a.asString)
        }
        return Reply(200, obj("success" to true, "message" to "Submitted data", "questions" to list))
    }

    private fun answersOf(body: JsonObject): List<JsonObject>? =
        body.getAsJsonArray("answers")?.filter { it.isJsonObject }?.map { it.asJsonObject }

    fun submitFeedback(user: JsonObject, call: Call): Reply {
        val body = runCatching { com.google.gson.JsonParser().parse(call.body).asJsonObject }.getOrNull()
            ?: return failed(400, "The body must be a JSON object")
        val answers = answersOf(body)
        if (answers.isNullOrEmpty()) return failed(422, "No answers given")
        val plantId = answers.first().int("plant_id")
        if (plants.none { it.int("id") == plantId }) return failed(422, "Unknown plant")
        if (answers.any { a -> questions.none { it.int("id") == a.int("question_id") } })
            return failed(422, "Unknown question")
        val date = answers.firstOrNull { it.int("question_id") == dateQuestion?.int("id") }?.str("answer")
            ?.let { parseDay(it) }?.format(DAY) ?: today()
        if (date != today()) return failed(422, "Data can only be submitted for today")
        if (feedback.any { it.int("plant_id") == plantId && it.str("date") == date })
            return failed(409, "Data for this plant on $date is already submitted")
        val map = JsonObject()
        answers.forEach { map.addProperty(it.str("question_id"), it.str("answer")) }
        val entry = obj(
            "id" to nextId(feedback), "plant_id" to plantId, "date" to date, "submission_date" to today(),
            "answered_by" to user.int("id"), "answers" to map
        )
        feedback.add(entry)
        return ok("Data submitted for ${plants.first { it.int("id") == plantId }.str("plant_name")} on $date", obj("id" to entry.int("id")))
    }

    fun updateFeedback(user: JsonObject, call: Call): Reply {
        val body = runCatching { com.google.gson.JsonParser().parse(call.body).asJsonObject }.getOrNull()
            ?: return failed(400, "The body must be a JSON object")
        val plantId = body.int("plant_id")
        val date = body.str("date").trim()
        val entry = feedback.firstOrNull {
            it.int("plant_id") == plantId && it.str("date") == date && it.int("answered_by") == user.int("id")
        } ?: return failed(404, "No data submitted by you for this plant on $date")
        if (entry.str("submission_date") != today()) return failed(422, "Only today's data can be edited")
        val answers = answersOf(body) ?: return failed(422, "No answers given")
        if (answers.any { a -> questions.none { it.int("id") == a.int("question_id") } })
            return failed(422, "Unknown question")
        val map = entry.getAsJsonObject("answers")
        answers.forEach { map.addProperty(it.str("question_id"), it.str("answer")) }
        return ok("Data for $date updated", obj("id" to entry.int("id")))
    }
}
