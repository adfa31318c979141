/*
 * Computes a shipment price from an IntPriceItem by running the item's expression as a BeanShell
 * script. calcIntPrice adjusts the weight by carry type, binds the item's fields to short script
 * variable names, passes the script to execute, and returns the larger of the script result and
 * the item's bottom line. execute gets an interpreter from BeanShellUtil, sets the variables,
 * evaluates the script, reads back res rounded to two decimals, and frees the interpreter
 * afterwards. parseDetail separately substitutes placeholder values into a text template.
 */
package com.talnelin.coresystem.module.mdmintprice.client.service;

import bsh.EvalError;
import bsh.Interpreter;
import bsh.TargetError;

import com.talnelin.coresystem.module.expcommon.client.base.domain.IntPriceItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PriceRuleCalculator
{
    /**
     * Scripts must assign their price to a variable with this name, because execute reads only
     * this variable after evaluation.
     */
    public static final String PRICE_RULE_RESULT_STRING = "res";
    public static final String CARRY_TYPE_ROUND = "1";
    public static final String CARRY_TYPE_REDUCE = "2";
    protected final static Log logger = LogFactory.getLog(PriceRuleCalculator.class);

    public static Double calcIntPrice(Double weight, IntPriceItem intPrice)
    {
        // A null item or weight yields 0.0, not the bottom line.
        if (null == intPrice || weight == null)
        {
            return 0.0;
        }
        logger.debug("calcintPriceDetail weight: " + weight);
        logger.debug("calcintPriceDetail PriceBottomLine: " + intPrice.getPriceBottomLine());
        // Sets the default on the caller's item itself, so the item is changed and later
        // comparisons never see a null bottom line.
        if (null == intPrice.getPriceBottomLine())
        {
            intPrice.setPriceBottomLine(0.0d);
        }
        Double retResult = null;
        double calWeight = weight;
        String script = "";
        Map<String, Object> placeholder = new HashMap<String, Object>(2);
        final String expression = intPrice.getExpression();
        // With no expression the price is the bottom line alone, for example 12.5 for any weight.
        if (null == expression || "".equals(expression))
        {

            return intPrice.getPriceBottomLine();
        }
        else
        {
            script = expression;
            // Carry type "1" rounds the weight to two decimals (2.346 becomes 2.35), "2" truncates
            // it (2.346 becomes 2.34), and a blank or other value leaves it unchanged.
            if (intPrice.getCarryType() != null && !"".equals(intPrice.getCarryType().trim()))
            {
                if (CARRY_TYPE_ROUND.equals(intPrice.getCarryType().trim()))
                {
                    calWeight = Math.round(weight * 100.0) / 100.0;

                }
                else if (CARRY_TYPE_REDUCE.equals(intPrice.getCarryType().trim()))
                {
                    calWeight = Math.floor(weight * 100.0) / 100.0;
                }
            }
            // Missing item values are bound as 0.0, except AW, which falls back to 1.0, and SC is
            // always bound as 0.
            placeholder.put("WG", calWeight);
            placeholder.put("FX", intPrice.getFixPrice() == null ? 0.0 : intPrice.getFixPrice().doubleValue());
            placeholder.put("WP", intPrice.getUnitPrice() == null ? 0.0 : intPrice.getUnitPrice().doubleValue());
            placeholder.put("FW", intPrice.getFirstWeight() == null ? 0.0 : intPrice.getFirstWeight().doubleValue());
            placeholder.put("FP", intPrice.getFirstWeightPrice() == null ? 0.0 : intPrice.getFirstWeightPrice().doubleValue());
            placeholder.put("AW", intPrice.getAddWeightStep() == null ? 1.0 : intPrice.getAddWeightStep().doubleValue());
            placeholder.put("AP", intPrice.getAddWeightPrice() == null ? 0.0 : intPrice.getAddWeightPrice().doubleValue());
            placeholder.put("DC", intPrice.getDiscountRate() == null ? 0.0 : intPrice.getDiscountRate().doubleValue());
            placeholder.put("SC", 0d);

            // Script errors and a missing res surface as BeanShellException thrown from execute.
            retResult = execute(script, placeholder);
            logger.trace("calcintPriceDetail retResult: " + retResult);
            if (null == intPrice.getPriceBottomLine())
            {
                return retResult;
            }

            // The result never falls below the bottom line; for example, a script result of 8.0
            // with a bottom line of 10.0 returns 10.0.
            return (retResult != null && retResult > intPrice
                .getPriceBottomLine()) ? retResult : intPrice.getPriceBottomLine();
        }
    }

    /**
     * Each key is treated as a regular expression and each value as a replacement string in which
     * $ and \ are special; a null value replaces the key with itself. Keys are applied in the
     * map's iteration order, so a key contained in another key can alter it.
     */
    public static String parseDetail(String template, Map<String, Object> placeholder)
    {
        if (template == null || "".equals(template.trim()))
        {
            return "";
        }
        String detail = template;
        if (placeholder != null && placeholder.size() > 0)
        {
            Set<String> keyset = placeholder.keySet();
            for (String key : keyset)
            {
                String value = placeholder.get(key) == null ? key : placeholder.get(key).toString();
                detail = detail.replaceAll(key, value);
            }
        }

        return detail;
    }

    public static Double execute(String script, Map<String, Object> placeholder)
    {

        // Handed back through freeInterpreter in the finally block, whether evaluation succeeds or
        // throws.
        Interpreter interpreter = BeanShellUtil.getInterpreter();

        try
        {
            if (placeholder != null && !placeholder.isEmpty())
            {
                Set<Map.Entry<String, Object>> entries = placeholder.entrySet();
                for (Map.Entry<String, Object> entry : entries)
                {
                    interpreter.set(entry.getKey(), entry.getValue());
                }
            }
            interpreter.eval(script);

            // The result may be any Number, so an Integer value assigned to res is widened
            // to a Double here.
            Object value = interpreter.get(PRICE_RULE_RESULT_STRING);
            // A res value that is not a Number raises a ClassCastException, which these catch
            // blocks do not wrap.
            Double result = value == null ? null : Double.valueOf(((Number) value).doubleValue());
            if (result == null)
            {
                throw new BeanShellException("Return result is null");
            }
            // small offset compensates floating-point error before rounding to two decimals
            return new Double((Math.round((result + 0.000000000000002) * 100.0)) / 100.0);

        }
        catch (TargetError e)
        {
            // TargetError is a subclass of EvalError, so it must be caught first; both errors are
            // wrapped with their cause kept.
            throw new BeanShellException("Could not execute BeanShell script", e);
        }
        catch (EvalError e)
        {
            throw new BeanShellException("Could not execute BeanShell script", e);
        }
        finally
        {
            BeanShellUtil.freeInterpreter(interpreter);
        }
    }

}
